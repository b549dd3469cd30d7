/*
 * Shows the lines of an order as rows for a refund, where each row lets the user step the quantity
 * between 1 and the ordered quantity and tick the line as refunded. Binding sets the button states
 * and texts from the OrderLine. Clicks change that same OrderLine object from the adapter's list
 * and then report the change to orderLineEditCallback.
 */
package org.zalvelix.smartbc.ui.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.text.DecimalFormat

import org.zalvelix.common.model.sales.OrderLine

import ru.sbcs.prodom.R

/**
 * formatter is used only to turn the line price into text.
 */
class RefundOrderLineAdapter(val formatter: DecimalFormat) : AbstractAdapter<OrderLine>() {

    /**
     * Optional listener; when it is null, rows still change the OrderLine but no one is told.
     */
    var orderLineEditCallback: OrderLineEditCallback? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vh = holder as OrderLineViewHolder
        val item = list[position]

        vh.bindContent(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_order_line_edit_check, parent, false)
        return OrderLineViewHolder(view)
    }

    interface OrderLineEditCallback {
        fun onEditItemClicked(item: OrderLine, position: Int)
        fun onCheckedItemClicked(item: OrderLine)
    }

    inner class OrderLineViewHolder(itemView: View) : ViewHolder(itemView) {
        private val plusBtn: ImageView = itemView.findViewById(org.zalvelix.smartbc.R.id.count_plus)
        private val minusBtn: ImageView = itemView.findViewById(org.zalvelix.smartbc.R.id.count_minus)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val count: TextView = itemView.findViewById(org.zalvelix.smartbc.R.id.count)
        private val price: TextView = itemView.findViewById(R.id.price)
        private val counter: TextView = itemView.findViewById(R.id.counter)
        private val divider: View = itemView.findViewById(org.zalvelix.smartbc.R.id.divider)
        private val check: AppCompatCheckBox = itemView.findViewById(org.zalvelix.smartbc.R.id.checkbox)
        private val enableColor = ContextCompat.getColor(itemView.context, R.color.txt_primary)
        private val disableColor = ContextCompat.getColor(itemView.context, R.color.txt_color_field_readonly_description)

        fun bindContent(item: OrderLine, position: Int) {
            // The stepper keeps quantity within 1..orderedQuantity: with orderedQuantity 3 and
            // quantity 1, minus is disabled and plus is enabled; at quantity 3 only minus works.
            if (item.quantity > 1) {
                minusBtn.isEnabled = true
                minusBtn.setColorFilter(enableColor)
            } else {
                minusBtn.isEnabled = false
                minusBtn.setColorFilter(disableColor)
            }

            if (item.quantity < item.orderedQuantity) {
                plusBtn.isEnabled = true
                plusBtn.setColorFilter(enableColor)
            } else {
                plusBtn.isEnabled = false
                plusBtn.setColorFilter(disableColor)
            }

            // The click changes only the model, recomputing price as unitPrice times quantity
            // (unitPrice 50 at quantity 2 gives 100); the shown texts and button states change
            // only when the row is bound again.
            plusBtn.setOnClickListener {
                item.quantity += 1
                item.price = item.unitPrice * item.quantity
                orderLineEditCallback?.onEditItemClicked(item, position)
            }

            minusBtn.setOnClickListener {
                item.quantity -= 1
                item.price = item.unitPrice * item.quantity
                orderLineEditCallback?.onEditItemClicked(item, position)
            }

            // Listeners are replaced on every bind, so a recycled row writes to the item it now
            // shows, not to the previous one.
            check.setOnCheckedChangeListener { buttonView, isChecked ->
                item.isRefunded = isChecked
                orderLineEditCallback?.onCheckedItemClicked(item)
            }
            check.setChecked(item.isRefunded)

            title.text = item.title
            count.text = itemView.context.getString(R.string.order_quantity_format, item.quantity)
            price.text = itemView.context.getString(R.string.order_price_format, formatter.format(item.price))
            // The counter is 1-based, and the divider is hidden only under the last row.
            counter.text = itemView.context.getString(R.string.order_counter_format, (position + 1))
            divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
