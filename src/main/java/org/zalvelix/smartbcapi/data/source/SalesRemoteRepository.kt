/*
 * Implements SalesDataSource by calling the SmartSpaceService endpoints and turning their
 * responses into common sales models. Every method runs its Retrofit call synchronously with
 * execute(), so it blocks the calling thread until the response arrives. Each response then goes
 * to parseResult, inherited from RemoteDataSourceParser, which is built with the same Retrofit
 * instance. Methods that return an order pass the parsed body to a shared SalesDtoAdapter to get
 * an OrderInfo.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.SalesDtoAdapter
import org.zalvelix.smartbcapi.api.request.sales.OrderLineUpdateRequest
import org.zalvelix.smartbcapi.api.request.sales.PartialRefundRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class SalesRemoteRepository(private val api: SmartSpaceService, retrofit: Retrofit) :
        RemoteDataSourceParser(retrofit), SalesDataSource {

    /**
     * One adapter instance is created per repository and reused by all methods that return an
     * OrderInfo.
     */
    private val salesDtoAdapter = SalesDtoAdapter()

    override fun getOrderInfo(orderId: String): OrderInfo {
        val response = api.getOrderInfo(orderId).execute()
        val orderInfoResponse = parseResult(response)
        return salesDtoAdapter.createOrderInfo(orderInfoResponse)
    }

    override fun updateOrderLine(orderId: String, lineId: Long, quantity: Int): OrderInfo {
        // Only the new quantity goes into the request object; the order and line ids are passed to
        // the service separately.
        val request = OrderLineUpdateRequest(quantity)
        val response = api.updateOrderLine(orderId, lineId, request).execute()
        val orderInfoResponse = parseResult(response)
        return salesDtoAdapter.createOrderInfo(orderInfoResponse)
    }

    override fun deleteOrderLine(orderId: String, lineId: Long): OrderInfo {
        val response = api.deleteOrderLine(orderId, lineId).execute()
        val orderInfoResponse = parseResult(response)
        return salesDtoAdapter.createOrderInfo(orderInfoResponse)
    }

    override fun getOrderSaleReceipt(orderId: String): OrderInfo {
        val response = api.getOrderSaleReceipt(orderId).execute()
        val orderInfoResponse = parseResult(response)
        return salesDtoAdapter.createOrderInfo(orderInfoResponse)
    }

    override fun getOrderRefundReceipt(orderId: String): OrderInfo {
        val response = api.getOrderRefundReceipt(orderId).execute()
        val orderInfoResponse = parseResult(response)
        return salesDtoAdapter.createOrderInfo(orderInfoResponse)
    }

    override fun saveOrderReceipt(orderId: String, orderReceipt: OrderReceipt) {
        val response = api.saveOrderReceipt(orderId, orderReceipt).execute()
        // The parsed result is discarded, but the response still goes through the same parsing as
        // the calls that return data.
        parseResult(response)
    }

    override fun postOrderRefund(orderId: String) {
        val response = api.postOrderRefund(orderId).execute()
        parseResult(response)
    }

    override fun postOrderPartRefund(orderInfo: OrderInfo) {
        // Every line in orderInfo is sent with its current quantity, so the quantities in the
        // passed OrderInfo are the ones submitted for the refund.
        val orderLineRequests = orderInfo.orderLines.map { orderLine -> orderLine.run { PartialRefundRequest.RefundedOrderLineRequest(id, quantity) } }
        val partialRefundRequest = PartialRefundRequest(orderLineRequests)
        val response = api.postPartialRefund(orderInfo.id, partialRefundRequest).execute()
        parseResult(response)

    }
}
