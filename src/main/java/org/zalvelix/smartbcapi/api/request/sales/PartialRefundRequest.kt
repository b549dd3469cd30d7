/*
 * Lists order lines to refund, each by line id and refunded quantity.
 */
package org.zalvelix.smartbcapi.api.request.sales

data class PartialRefundRequest(val refundedItems: List<RefundedOrderLineRequest>) {
    data class RefundedOrderLineRequest(val orderLineId: Long, val quantity: Int)
}
