/*
 * Activity extension properties for the inventory editing layout, each a fresh findViewById call
 * on read. The type, owner, location, responsible and comment rows are typed as plain View and the
 * photo row as ViewGroup, so their children are reached through the receiver-scoped extensions in
 * the .view subpackage, not through these.
 */
package kotlinx.android.synthetic.main.activity_inventory_editing

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.sbcs.prodom.R

val Activity.apply_button: TextView get() = findViewById(R.id.apply_button)
val Activity.apply_button_wrapper: View get() = findViewById(R.id.apply_button_wrapper)
val Activity.error_text_view: View get() = findViewById(R.id.error_text_view)
val Activity.fields_parent_view: ViewGroup get() = findViewById(R.id.fields_parent_view)
val Activity.inventory_comment_field: View get() = findViewById(R.id.inventory_comment_field)
val Activity.inventory_location_field: View get() = findViewById(R.id.inventory_location_field)
val Activity.inventory_owner_field: View get() = findViewById(R.id.inventory_owner_field)
val Activity.inventory_photo_field: ViewGroup get() = findViewById(R.id.inventory_photo_field)
val Activity.inventory_responsible_field: View get() = findViewById(R.id.inventory_responsible_field)
val Activity.inventory_type_field: View get() = findViewById(R.id.inventory_type_field)
val Activity.parent_layout: ViewGroup get() = findViewById(R.id.parent_layout)
val Activity.progress_bar: View get() = findViewById(R.id.progress_bar)
val Activity.progress_layout: View get() = findViewById(R.id.progress_layout)
val Activity.refresh_layout: View get() = findViewById(R.id.refresh_layout)
/**
 * scroll_view here is a plain View, unlike the NestedScrollView of the same name in the inventory
 * package.
 */
val Activity.scroll_view: View get() = findViewById(R.id.scroll_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
