/*
 * Shows the lines of an order as editable list rows. Each row has a title, a quantity, a total
 * price formatted with the given formatter and a 1-based counter. The plus, minus and delete
 * buttons do not change the list themselves; they pass the requested change to
 * orderLineEditCallback, which the owner sets. While the owner sets progress to true, all row
 * clicks are ignored.
 */
package org.zalvelix.smartbc.ui.adapter

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.text.DecimalFormat

import org.zalvelix.common.model.sales.OrderLine

import ru.sbcs.prodom.R

class EditOrderAdapter(val formatter: DecimalFormat) : AbstractAdapter<OrderLine>() {

  var orderLineEditCallback: OrderLineEditCallback? = null
    /**
     * Listeners read this flag when they are clicked, not when they are bound, so changing it
     * needs no rebind.
     */
    var progress = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_order_line_edit, parent, false)
    return OrderLineViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val viewHolder = (holder as OrderLineViewHolder)
    val item = list[position]
    viewHolder.bindContent(item, position)
  }

  inner class OrderLineViewHolder(itemView: View) : ViewHolder(itemView) {

    private val deleteBtn = itemView.findViewById(R.id.delete) as View
    private val plusBtn = itemView.findViewById(R.id.count_plus) as ImageView
    private val minusBtn = itemView.findViewById(R.id.count_minus) as ImageView
    private val title = itemView.findViewById(R.id.title) as TextView
    private val count = itemView.findViewById(R.id.count) as TextView
    private val price = itemView.findViewById(R.id.price) as TextView
    private val counter = itemView.findViewById(R.id.counter) as TextView
    private val divider = itemView.findViewById(R.id.divider) as View

    private val enableColor = ContextCompat.getColor(itemView.context, R.color.txt_primary)
    private val disableColor = ContextCompat.getColor(itemView.context, R.color.txt_color_field_readonly_description)

    fun bindContent(item: OrderLine, position: Int) {

      // Minus is enabled only above 1, so it never asks for a count of 0. For example, a quantity
      // of 1 disables it.
      if (item.quantity > 1) {
        minusBtn.isEnabled = true
        minusBtn.setColorFilter(enableColor)
      } else {
        minusBtn.isEnabled = false
        minusBtn.setColorFilter(disableColor)
      }

      // Plus is enabled only below orderedQuantity. For example, 3 of 3 ordered disables it.
      if (item.quantity < item.orderedQuantity) {
        plusBtn.isEnabled = true
        plusBtn.setColorFilter(enableColor)
      } else {
        plusBtn.isEnabled = false
        plusBtn.setColorFilter(disableColor)
      }

      // INVISIBLE keeps the button's space in the layout, but a lone line cannot be deleted.
      deleteBtn.visibility = if (itemCount > 1) View.VISIBLE else View.INVISIBLE
      deleteBtn.setOnClickListener {
        if (!progress) {
          orderLineEditCallback?.onDeleteItemClicked(item)
        }
      }

      plusBtn.setOnClickListener {
        if (!progress) {
          // The new count comes from the item captured at bind time, so the owner must update and
          // rebind the row before the next tap builds on the new quantity.
          orderLineEditCallback?.onEditItemClicked(item, item.quantity + 1)
        }
      }

      minusBtn.setOnClickListener {
        if (!progress) {
          orderLineEditCallback?.onEditItemClicked(item, item.quantity - 1)
        }
      }

      title.text = item.title
      count.text = itemView.context.getString(R.string.order_quantity_format, item.quantity)
      price.text = itemView.context.getString(R.string.order_price_format, formatter.format(item.totalPrice))
      // Position 0 is shown as 1.
      counter.text = itemView.context.getString(R.string.order_counter_format, position + 1)

      // The last row has no divider.
      divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
  }

  interface OrderLineEditCallback {
    fun onDeleteItemClicked(orderLine: OrderLine)
    fun onEditItemClicked(orderLine: OrderLine, count: Int)
  }

}
