/*
 * Request body carrying only the new quantity for one order line.
 */
package org.zalvelix.smartbcapi.api.request.sales

data class OrderLineUpdateRequest(
        val quantity: Int
)
