/*
 * Turns a bill into a payment by creating a transaction from the bill's id and payment method id,
 * submitting it through the payment data source, and returning the payment parameters from the
 * result. A cancellation check before each step lets it stop between calls and return null
 * instead.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException

import org.zalvelix.common.data.PaymentDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.common.model.payment.PaymentParamsPaymo
import org.zalvelix.common.model.payment.PaymentResult
import org.zalvelix.common.model.payment.PaymentTransaction
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class MakePaymentUseCase(private val dataSource: PaymentDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<MakePaymentUseCase.RequestValue, PaymentParamsPaymo?>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): PaymentParamsPaymo? {
        if (!isCancelled) {
            with(dataSource) {
                // Both ids must be non-null; if either is missing, a NullPointerException is
                // thrown before any data source call is made.
                val transaction: PaymentTransaction = createTransaction(requestValues.bill.id!!, requestValues.bill.extra.paymentMethodId!!)
                if (!isCancelled) {
                    val result: PaymentResult = dataSource.makePayment(transaction)
                    if (!isCancelled) {
                        return result.paymentParams
                    }
                }
            }
        }
        // Reached only when cancellation was seen at one of the three checks.
        return null
    }

    class RequestValue(val bill: DomainBill) : UseCase.RequestValues {}
}
