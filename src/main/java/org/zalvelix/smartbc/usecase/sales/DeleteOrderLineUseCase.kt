/*
 * Deletes one line from an order through the sales data source and returns the order that comes
 * back, with errors sent to the injected interceptor.
 */
package org.zalvelix.smartbc.usecase.sales

import java.io.IOException
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class DeleteOrderLineUseCase constructor(
    private val dataSource: SalesDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<OrderLineRequestValues, OrderInfo>() {
    override fun getErrorInterceptor() = errorInterceptor

    /**
     * The data source gets the order id and line id, and its result goes through cloneGatherState
     * with the request's order.
     */
    @Throws(IOException::class)
    override fun execute(requestValues: OrderLineRequestValues) =
        dataSource.deleteOrderLine(requestValues.orderInfo.id, requestValues.orderLine.id)
            .cloneGatherState(requestValues.orderInfo)
}
