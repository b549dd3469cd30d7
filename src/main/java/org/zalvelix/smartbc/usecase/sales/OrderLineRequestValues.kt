/*
 * Pairs an order with one of its lines; the class is open so update requests can add fields.
 */
package org.zalvelix.smartbc.usecase.sales

import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.smartbc.usecase.UseCase

open class OrderLineRequestValues(
    val orderInfo: OrderInfo,
    val orderLine: OrderLine
) : UseCase.RequestValues
