/*
 * Extension properties that let any Activity reach the inventory layout's views by id: app bar,
 * collapsing toolbar, title and description, two header groups, fields container, progress view,
 * scroll view, floating button and toolbar. Nothing is cached, so every read walks the view tree
 * again; code that touches one of these repeatedly should keep it in a local. Other layout
 * packages also declare Activity.toolbar, so a file importing two of them must alias one.
 */
package kotlinx.android.synthetic.main.activity_inventory

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.sbcs.prodom.R

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.collapsed_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsed_toolbar)
val Activity.description_text_view: TextView get() = findViewById(R.id.description_text_view)
val Activity.fab: FloatingActionButton get() = findViewById(R.id.fab)
val Activity.fields_parent_view: ViewGroup get() = findViewById(R.id.fields_parent_view)
/**
 * Two header groups follow, first and second, each an ImageView icon plus a label TextView and a
 * text TextView under separate ids.
 */
val Activity.header_first_field_icon: ImageView get() = findViewById(R.id.header_first_field_icon)
val Activity.header_first_field_label: TextView get() = findViewById(R.id.header_first_field_label)
val Activity.header_first_field_text: TextView get() = findViewById(R.id.header_first_field_text)
val Activity.header_second_field_icon: ImageView get() = findViewById(R.id.header_second_field_icon)
val Activity.header_second_field_label: TextView get() = findViewById(R.id.header_second_field_label)
val Activity.header_second_field_text: TextView get() = findViewById(R.id.header_second_field_text)
val Activity.parent_layout: ViewGroup get() = findViewById(R.id.parent_layout)
val Activity.progress_layout: View get() = findViewById(R.id.progress_layout)
val Activity.scroll_view: NestedScrollView get() = findViewById(R.id.scroll_view)
val Activity.title_text_view: TextView get() = findViewById(R.id.title_text_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
