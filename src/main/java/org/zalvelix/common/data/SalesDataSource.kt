/*
 * Declares order calls: reading an order and its sale or refund receipt data, saving a receipt,
 * changing or deleting order lines, and full or partial refunds.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt

interface SalesDataSource {

    @Throws(IOException::class)
    fun getOrderInfo(orderId: String): OrderInfo

    /**
     * getOrderSaleReceipt and getOrderRefundReceipt return OrderInfo, not OrderReceipt, and
     * declare no IOException.
     */
    fun getOrderSaleReceipt(orderId: String): OrderInfo

    fun getOrderRefundReceipt(orderId: String): OrderInfo

    @Throws(IOException::class)
    fun saveOrderReceipt(orderId: String, receipt: OrderReceipt)

    /**
     * updateOrderLine and deleteOrderLine both return the resulting OrderInfo.
     */
    @Throws(IOException::class)
    fun updateOrderLine(orderId: String, lineId: Long, quantity: Int): OrderInfo

    @Throws(IOException::class)
    fun deleteOrderLine(orderId: String, lineId: Long): OrderInfo

    /**
     * Takes a String named orderInfo, while postOrderPartRefund takes the whole OrderInfo; only
     * the latter declares IOException.
     */
    fun postOrderRefund(orderInfo: String)

    @Throws(IOException::class)
    fun postOrderPartRefund(orderInfo: OrderInfo)

}
