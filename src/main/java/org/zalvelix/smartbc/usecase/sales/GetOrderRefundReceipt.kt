/*
 * Fetches the refund receipt of one order from the sales data source, looked up by the id in its
 * own RequestValues, with errors sent to the injected interceptor.
 */
package org.zalvelix.smartbc.usecase.sales

import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetOrderRefundReceipt constructor(
    private val salesDataSource: SalesDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetOrderRefundReceipt.RequestValues, OrderInfo>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues) = salesDataSource.getOrderRefundReceipt(requestValues.id)

    /**
     * Carries only the order id, which is passed on with no check here.
     */
    class RequestValues(val id: String) : UseCase.RequestValues
}
