/*
 * Draws an order field as stacked rows: one row per order line, then optional rows for total
 * product count, delivery price and discount, and always a final price row. displayValue empties
 * the content container and rebuilds every row on each call, so rebinding never leaves duplicate
 * rows behind. When the field allows gathering, line rows become clickable and show gathered
 * against ordered quantity, and they change color once the two are equal. When the field allows
 * editing, the edit control opens EditOrderActivity with the order info passed as a Parcelable
 * extra.
 */
package org.zalvelix.smartbc.field.binder.data

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.text.DecimalFormat

import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.field.OrderField
import org.zalvelix.smartbc.field.binder.FieldBinder
import org.zalvelix.smartbc.ui.activity.EditOrderActivity
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView

import ru.sbcs.prodom.R

/**
 * Field binder binds [OrderField] to view and provide it displaying.
 */
class OrderFieldBinder(parent: ViewGroup, field: OrderField, editable: Boolean) : FieldBinder<OrderField>(parent, R.layout.field_order, field, editable) {
    /**
     * Container that displayValue clears and refills with rows on every call.
     */
    private val parentView: ViewGroup = view.findViewById(org.zalvelix.smartbc.R.id.order_content) as ViewGroup
    /**
     * Edit control, hidden at the start of each display and shown again only for an editable field
     * that has a value.
     */
    private val editView: ViewGroup = view.findViewById(org.zalvelix.smartbc.R.id.order_edit) as ViewGroup
    private val orderName: TextView = view.findViewById(org.zalvelix.smartbc.R.id.order_number) as TextView
    /**
     * DecimalFormat with the default locale pattern, so a whole amount prints without a separator,
     * e.g. 150.0 prints as "150".
     */
    private val formatter = DecimalFormat().apply { isDecimalSeparatorAlwaysShown = false }

    override fun onBindView(field: OrderField) {
        displayValue(field)
    }

    /**
     * Update order data info
     * (composed order lines, total price, discount and so on)
     */
    fun updateOrderInfo(orderInfo: OrderInfo) {
        // Only the value is replaced here, so the rows reflect the new order info only after the
        // rebind that follows.
        field.value = orderInfo
        bindView(field)
    }

    @ColorInt
    fun getOrderLineColor(gathered: Int, quantity: Int): Int {
        // Used both for line rows and the total row, e.g. 3 gathered of 3 gives the closed color,
        // while 2 of 3 gives the primary color.
        return ContextCompat.getColor(context, if (gathered == quantity) R.color.icon_mask_issue_closed else R.color.primary)
    }

    override fun displayValue(field: OrderField) {
        // Rows are added with addView below, so without this clear each rebind would append a
        // second copy of every row.
        parentView.removeAllViews()

        // Reset first so that a field with no value, or one that cannot be edited, never keeps a
        // visible edit control from an earlier bind.
        editView.visibility = View.GONE

        if (field.hasValue()) {
            Log.d("Display order field id: ${field.value?.id}")
            val orderLines = field.orderLines
            Log.d("Display ${orderLines.count()}")
            // The counter is one-based, so the row at index 0 shows the counter format filled with
            // 1.
            orderLines.forEachIndexed { i, orderLine ->
                displayOrderLine(
                        parentView,
                        orderLine.title,
                        context.getString(R.string.order_counter_format, i + 1),
                        if (field.canGather) {
                            // A gathering field shows a gathered/ordered pair, while other fields
                            // show only the ordered quantity.
                            context.getString(R.string.order_quantity_picker_format, orderLine.gatherCount, orderLine.quantity)
                        } else {
                            context.getString(R.string.order_quantity_format, orderLine.quantity)
                        },
                        context.getString(R.string.order_price_format, formatter.format(orderLine.totalPrice)),
                        getOrderLineColor(orderLine.gatherCount, orderLine.quantity),
                        if (field.canGather) {
                            // Only gathering fields get a listener, and displayOrderLine makes a
                            // row without one non-clickable.
                            View.OnClickListener { field.notifyOrderLineClicked(orderLine) }
                        } else null)
            }
            // A null count skips the total row entirely; inside the row, null gather or product
            // counts fall back to 0 for the color choice.
            val count = field.getProductsCount()
            if (count != null) {
                displayOrderText(
                        parentView,
                        context.getString(R.string.order_line_total_count),
                        if (field.canGather) {
                            context.getString(R.string.order_quantity_picker_format, field.getGatherCount(), field.getProductsCount())
                        } else {
                            context.getString(R.string.order_quantity_format, field.getProductsCount())
                        },
                        R.dimen.txt_size_big,
                        getOrderLineColor(field.getGatherCount() ?: 0, field.getProductsCount() ?: 0),
                        padding = true)
            }

            // Delivery price and discount rows use the primary text size and secondary color,
            // which sets them apart from the final price.
            if (field.hasDeliveryPrice()) {
                displayOrderText(
                        parentView,
                        context.getString(R.string.order_line_delivery_price),
                        context.getString(R.string.order_price_format, formatter.format(field.deliveryPrice)),
                        R.dimen.txt_size_primary,
                        secondary = true)
            }

            if (field.hasDiscount()) {
                displayOrderText(
                        parentView,
                        context.getString(R.string.order_line_discount),
                        context.getString(R.string.order_discount_format, formatter.format(field.getDiscount())),
                        R.dimen.txt_size_primary,
                        secondary = true)
            }

            // The final price row is added whenever the field has a value, with no condition of
            // its own.
            displayOrderText(
                    parentView,
                    context.getString(R.string.order_line_final_price),
                    context.getString(R.string.order_price_format, formatter.format(field.finalPrice)),
                    R.dimen.txt_size_primary)

            if (field.canEdit) {
                editView.visibility = View.VISIBLE
                // The lambda reads field.value when the control is clicked, not when it is bound.
                editView.setOnClickListener { startEditOrderActivity(field.value!!) }
            }

            // The order number heading is set only when a value exists, so without one it keeps
            // whatever text it last had.
            orderName.text = context.getString(R.string.order_number_format, field.orderNumber)
        }
    }

    /**
     * Inflated with no root, so the row gets its layout params from addView; each optional part is
     * made visible only when its text is non-null.
     */
    private fun displayOrderLine(
            group: ViewGroup,
            title: String,
            counter: String? = null,
            value: String? = null,
            secondValue: String? = null,
            @ColorInt valueColor: Int? = null,
            listener: View.OnClickListener? = null) {
        val view = View.inflate(group.context, R.layout.row_field_order_line, null)
        val titleView = view.findViewById( org.zalvelix.smartbc.R.id.title) as SmartSpaceTextView
        titleView.text = title
        if (value != null) {
            val valueView = view.findViewById( org.zalvelix.smartbc.R.id.value) as SmartSpaceTextView
            valueView.visibility = View.VISIBLE
            valueView.text = value
        }
        // The color is applied to the value view even when no value text was given.
        valueColor?.apply {
            (view.findViewById( org.zalvelix.smartbc.R.id.value) as SmartSpaceTextView).setTextColor(this)
        }
        if (secondValue != null) {
            val valueView = view.findViewById( org.zalvelix.smartbc.R.id.second_value) as SmartSpaceTextView
            valueView.visibility = View.VISIBLE
            valueView.text = secondValue
        }
        if (counter != null) {
            val valueView = view.findViewById( org.zalvelix.smartbc.R.id.counter) as SmartSpaceTextView
            valueView.visibility = View.VISIBLE
            valueView.text = counter
        }
        // Clickability follows the listener, so a null listener also clears any click handling the
        // row would otherwise have.
        view.isClickable = listener != null
        view.isFocusable = listener != null
        view.setOnClickListener(listener)
        group.addView(view)
    }

    /**
     * Builds a title and value row; size, color, secondary styling and extra vertical padding are
     * each optional and applied in that order.
     */
    private fun displayOrderText(
            group: ViewGroup,
            title: String,
            value: String? = null,
            @DimenRes textSizeRes: Int? = null,
            @ColorInt valueColor: Int? = null,
            secondary: Boolean = false,
            padding: Boolean = false) {
        val view = View.inflate(group.context, R.layout.row_field_order_text, null)
        val titleView = view.findViewById( org.zalvelix.smartbc.R.id.textTitle) as SmartSpaceTextView
        titleView.text = title
        if (value != null) {
            val valueView = view.findViewById( org.zalvelix.smartbc.R.id.textValue) as SmartSpaceTextView
            valueView.visibility = View.VISIBLE
            valueView.text = value
            textSizeRes?.apply {
                // getDimension already returns pixels, so the size is set in pixel units to avoid
                // scaling it a second time.
                val textSize = context.resources.getDimension(this)
                (view.findViewById( org.zalvelix.smartbc.R.id.textValue) as SmartSpaceTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
        valueColor?.apply {
            (view.findViewById( org.zalvelix.smartbc.R.id.textValue) as SmartSpaceTextView).setTextColor(this)
        }
        // Applied after valueColor, so a secondary row always ends up with the secondary color
        // even if a value color was passed.
        if (secondary) {
            (view.findViewById( org.zalvelix.smartbc.R.id.textTitle) as SmartSpaceTextView).setTextColor(ContextCompat.getColor(context, R.color.txt_secondary))
            (view.findViewById( org.zalvelix.smartbc.R.id.textValue) as SmartSpaceTextView).setTextColor(ContextCompat.getColor(context, R.color.txt_secondary))
        }
        if (padding) {
            // The dimension is cut to whole pixels and used for top and bottom only; the left and
            // right padding stay as inflated.
            val vertical = context.resources.getDimension(R.dimen.padding_m).toInt()
            view.setPadding(view.paddingLeft, vertical, view.paddingRight, vertical)
        }

        group.addView(view)
    }

    private fun startEditOrderActivity(info: OrderInfo) {
        val intent = Intent(context, EditOrderActivity::class.java)
        intent.putExtra("org.zalvelix.EXTRA_ORDER_INFO", info as Parcelable)
        // Only an Activity can receive a result, so any other context just starts the editor and
        // gets no result back.
        if (context is Activity) {
            (context as Activity).startActivityForResult(intent, 10077)
        } else {
            context.startActivity(intent)
        }
    }
}
