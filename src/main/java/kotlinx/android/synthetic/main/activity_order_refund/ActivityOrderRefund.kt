/*
 * Activity extension properties for the order refund layout, each read by id every time. printBtn
 * is a plain View, so without a cast it offers only generic View calls such as setting a click
 * listener.
 */
package kotlinx.android.synthetic.main.activity_order_refund

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import ru.sbcs.prodom.R

val Activity.price: TextView get() = findViewById(R.id.price)
val Activity.printBtn: View get() = findViewById(R.id.printBtn)
val Activity.products_count: TextView get() = findViewById(R.id.products_count)
val Activity.products_count_layout: View get() = findViewById(R.id.products_count_layout)
val Activity.progress_layout: View get() = findViewById(R.id.progress_layout)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
