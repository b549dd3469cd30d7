/*
 * Activity extension properties for the order editing layout: price, delivery, discount and
 * product-count TextViews, a RecyclerView, a progress view and a toolbar, each looked up by id on
 * every read.
 */
package kotlinx.android.synthetic.main.activity_order_edit

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import ru.sbcs.prodom.R

/**
 * delivery, discount and products_count each have a separate _layout View, so the text and the
 * visibility of its surrounding View are set through different properties.
 */
val Activity.delivery: TextView get() = findViewById(R.id.delivery)
val Activity.delivery_layout: View get() = findViewById(R.id.delivery_layout)
val Activity.discount: TextView get() = findViewById(R.id.discount)
val Activity.discount_layout: View get() = findViewById(R.id.discount_layout)
val Activity.price: TextView get() = findViewById(R.id.price)
val Activity.products_count: TextView get() = findViewById(R.id.products_count)
val Activity.products_count_layout: View get() = findViewById(R.id.products_count_layout)
val Activity.progress_layout: View get() = findViewById(R.id.progress_layout)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
