/*
 * Declares a payment flow: createTransaction yields a PaymentTransaction whose id lists the
 * methods and which makePayment then takes, so it is called first. The bill and the Insales
 * methods are fetched separately. Each call declares IOException.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.payment.PaymentResult
import org.zalvelix.common.model.payment.PaymentTransaction
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.model.response.PaymentMethodResponse

interface PaymentDataSource {

    /**
     * locationId is a String and amount an Int; the unit of amount is not fixed here.
     */
    @Throws(IOException::class)
    fun createTransaction(locationId: String, amount: Int): PaymentTransaction

    @Throws(IOException::class)
    fun getAvailablePaymentMethods(transactionId: String): List<PaymentMethodResponse>

    @Throws(IOException::class)
    fun getInsalesPaymentMethods(): List<PaymentMethodResponse>

    @Throws(IOException::class)
    fun makePayment(transaction: PaymentTransaction): PaymentResult

    @Throws(IOException::class)
    fun getBill(locationId: String): BillResponse
}
