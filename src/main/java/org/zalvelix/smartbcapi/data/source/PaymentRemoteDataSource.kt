/*
 * Wraps the payment endpoints of SmartSpaceService: each method executes its call synchronously
 * and returns the value from the inherited parseResult unchanged. A caller can fetch a bill and
 * its payment methods, create a transaction for an amount, then pass that PaymentTransaction to
 * makePayment, which sends it back to the service as is.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.PaymentDataSource
import org.zalvelix.common.model.payment.PaymentResult
import org.zalvelix.common.model.payment.PaymentTransaction
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.model.response.PaymentMethodResponse
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.request.TransactionRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class PaymentRemoteDataSource(
        private val api: SmartSpaceService,
        retrofit: Retrofit
) : RemoteDataSourceParser(retrofit), PaymentDataSource {

    override fun getBill(billId: String): BillResponse {
        val response = api.getBill(billId).execute()
        return parseResult(response)
    }

    override fun getAvailablePaymentMethods(billId: String): List<PaymentMethodResponse> {
        val response = api.getPaymentMethods(billId).execute()
        return parseResult(response)
    }

    /**
     * Takes no bill id, unlike getAvailablePaymentMethods.
     */
    override fun getInsalesPaymentMethods(): List<PaymentMethodResponse> {
        val response = api.getInsalesPaymentMethods().execute()
        return parseResult(response)
    }

    override fun createTransaction(billId: String, amount: Int): PaymentTransaction {
        // The request type is fixed to "payment"; amount is forwarded unchanged.
        val response = api.createTransaction(billId, TransactionRequest("payment", amount)).execute()
        return parseResult(response)
    }

    override fun makePayment(transaction: PaymentTransaction): PaymentResult {
        val response = api.makePayment(transaction).execute()
        return parseResult(response)
    }
}
