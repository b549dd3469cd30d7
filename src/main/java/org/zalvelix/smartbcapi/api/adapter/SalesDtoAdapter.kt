/*
 * Converts an order response into the common OrderInfo model. createOrderInfo builds the order
 * lines with createOrderLine and the seller with createOrderSeller, which in turn maps the
 * taxation text through parseTaxation. Fields read with !! are required and throw
 * NullPointerException when absent; customer and delivery are optional and become null, while the
 * seller is mandatory.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.sales.OrderCustomer
import org.zalvelix.common.model.sales.OrderDelivery
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderLine
import org.zalvelix.common.model.sales.OrderSeller
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.response.sales.OrderInfoResponse
import java.util.Locale

class SalesDtoAdapter {

    /**
     * displayId is turned into a string. gatherCount always starts at 0, because the response
     * supplies no such count. The built order is logged at debug level before it is
     * returned.
     */
    fun createOrderInfo(response: OrderInfoResponse): OrderInfo {
        return OrderInfo(
                id = response.id!!,
                displayId= response.displayId.toString(),
                price = response.totalPrice,
                discount = response.discount,
                orderLines = response.orderLines!!.map {
                    createOrderLine(it)
                },
                customer = response.customer?.let {
                    OrderCustomer(
                            name = it.name!!,
                            mobile = it.mobile!!,
                            userId = it.userId
                    )
                },
                delivery = response.delivery?.let {
                    OrderDelivery(
                            locationId = it.deliveryLocationId,
                            address = it.address!!
                    )
                },
                seller = createOrderSeller(response.seller!!),
                printReceiptOnsite = response.printReceiptOnsite,
                printRefundAvailable = response.printRefundAvailable,
                productsCount = response.productsCount,
                gatherCount = 0,
                deliveryPrice = response.deliveryPrice
        ).also {
            Log.d("Parsed OrderInfo: $it")
        }
    }

    /**
     * A null orderedQuantity is read as 0. gatherCount always starts at 0. price takes
     * totalDiscountedPrice, and unitPrice takes unitDiscountedPrice.
     */
    fun createOrderLine(orderLineResponse: OrderInfoResponse.OrderLineResponse): OrderLine {
        // Only title is required. discount comes from discountAmount, and totalPrice is kept
        // alongside the discounted price.
        return OrderLine(
                id = orderLineResponse.id,
                productId = orderLineResponse.productId,
                title = orderLineResponse.title!!,
                quantity = orderLineResponse.quantity,
                orderedQuantity = orderLineResponse.orderedQuantity ?: 0,
                price = orderLineResponse.totalDiscountedPrice,
                discount = orderLineResponse.discountAmount,
                unitPrice = orderLineResponse.unitDiscountedPrice,
                vatRate = orderLineResponse.vatRate,
                totalPrice = orderLineResponse.totalPrice,
                gatherCount = 0,
                barcode = orderLineResponse.barcode
        )
    }

    fun createOrderSeller(orderSellerResponse: OrderInfoResponse.OrderSellerResponse) : OrderSeller {
        // fullName, shortName, legalAddress and inn are required; taxation never makes this throw,
        // since parseTaxation falls back to UNKNOWN.
        return OrderSeller(
                fullName = orderSellerResponse.fullName!!,
                shortName = orderSellerResponse.shortName!!,
                legalAddress = orderSellerResponse.legalAddress!!,
                inn = orderSellerResponse.inn!!,
                taxation = parseTaxation(orderSellerResponse.taxation),
                companyId = orderSellerResponse.companyId
        )
    }

    private fun parseTaxation(type: String?): OrderSeller.TaxationType  {
        return try {
            // Upper-casing with Locale.ROOT keeps the match independent of the device locale, so a
            // lower-case value matches the constant of the same spelling.
            OrderSeller.TaxationType.valueOf(type!!.toUpperCase(Locale.ROOT))
        } catch (e: Exception) {
            Log.ec(e)
            OrderSeller.TaxationType.UNKNOWN
        }
    }
}
