/*
 * Exposes an OrderInfo value to order screens and sends only its id to the server. A missing order
 * reads as defaults: no lines, an empty number, zero prices and discount, and null counts. Taps on
 * order lines go to a single optional listener, and notifyOrderLineClicked does nothing until one
 * is set.
 */
package org.zalvelix.smartbc.field

import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine

class OrderField(attribute: IssueTypeAttribute) : Field<OrderInfo>(attribute) {
    var canGather = false
    var canEdit = false

    interface IOrderFieldLineClickListener {
        fun onFieldLineClicked(orderField: OrderField?, orderLine: OrderLine?)
    }

    override fun getValueAsUiString(): String {
            throw IllegalStateException("File field not supported UI string representation")
        }
    override fun getValueAsSrvObject(): Any? = value?.id
    override fun getValueAsHashString(): String? = null

    val orderLines: List<OrderLine>
        get() = value?.orderLines ?: emptyList()

    val orderNumber: String
        get() = value?.displayId ?: ""

    val finalPrice: Float
        get() = if (value == null) 0f else value!!.price

    /**
     * Only one listener is kept: setting another replaces it, and passing null removes it.
     */
    private var orderLineClickListener: IOrderFieldLineClickListener? = null

    fun setOrderLineClickListener(orderLineClickListener: IOrderFieldLineClickListener?) {
        this.orderLineClickListener = orderLineClickListener
    }

    fun getProductsCount(): Int? {
        return if (value == null) null else value!!.productsCount
    }

    fun getGatherCount(): Int? {
        return if (value == null) null else value!!.gatherCount
    }

    fun getDiscount(): Float {
        return if (value == null) 0f else value!!.discount
    }

    val deliveryPrice: Float
        get() = value?.deliveryPrice ?: 0f

    fun hasDiscount(): Boolean {
        // Only a strictly positive discount counts, so a zero or negative discount gives false.
        return getDiscount() > 0
    }

    fun hasDeliveryPrice(): Boolean {
        // True only when the order exists and its deliveryPrice is non-null, even if that price is
        // 0. deliveryPrice itself reads 0 in both missing cases, so it cannot tell them apart.
        return value != null && value!!.deliveryPrice != null
    }

    fun notifyOrderLineClicked(orderLine: OrderLine) {
        if (orderLineClickListener != null) {
            orderLineClickListener!!.onFieldLineClicked(this, orderLine)
        }
    }
}
