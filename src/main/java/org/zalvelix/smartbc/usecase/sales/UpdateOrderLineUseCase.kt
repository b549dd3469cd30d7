/*
 * Changes the quantity of one order line through the sales data source and returns the order that
 * comes back, with errors sent to the injected interceptor.
 */
package org.zalvelix.smartbc.usecase.sales

import java.io.IOException
import org.zalvelix.common.data.SalesDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class UpdateOrderLineUseCase constructor(
    private val dataSource: SalesDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<UpdateOrderLineUseCase.UpdateOrderLineRequestValues, OrderInfo>() {
    override fun getErrorInterceptor() = errorInterceptor

    /**
     * The data source gets the order id, line id and new quantity, and the order it returns goes
     * through cloneGatherState with the request's order before being returned.
     */
    @Throws(IOException::class)
    override fun execute(requestValues: UpdateOrderLineRequestValues) =
        dataSource.updateOrderLine(
            requestValues.orderInfo.id,
            requestValues.orderLine.id,
            requestValues.quantity
        ).cloneGatherState(requestValues.orderInfo)

    /**
     * Adds the new quantity to the shared order and line pair. The value is not checked here, so
     * zero or negative values reach the data source as given.
     */
    class UpdateOrderLineRequestValues(
        orderInfo: OrderInfo,
        orderLine: OrderLine,
        val quantity: Int
    ) : OrderLineRequestValues(orderInfo, orderLine)
}
