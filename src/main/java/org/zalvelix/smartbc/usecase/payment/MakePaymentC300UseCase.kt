/*
 * Opens a payment transaction for a bill through C300DataSource and returns the payment
 * parameters. The bill's id, docId and sectorCode must be non-null, otherwise the !! throws before
 * any transaction is created. The amount is divided by 100 into a float, so 12345 becomes 123.45f.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException

import org.zalvelix.common.c300.PaymentParamsC300
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class MakePaymentC300UseCase(private val dataSource: C300DataSource,
                             private val eventDataSource: EventDataSource,
                             private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<MakePaymentC300UseCase.RequestValue, PaymentParamsC300>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: MakePaymentC300UseCase.RequestValue): PaymentParamsC300 {
        val bill: DomainBill = requestValues.bill
        val docId = bill.extra.docId!!
        val sectorCode = bill.extra.sectorCode!!
        val totalAmount = bill.totalAmount / 100.0f

        val params = dataSource.createTransaction(bill.id!!, docId, sectorCode, totalAmount)
        if (requestValues.eventId != null) {
            // This runs only after createTransaction returns, so a failed transaction leaves the
            // event's importance in place.
            silentCall { eventDataSource.removeImportance(requestValues.eventId) }
        }
        return params
    }

    class RequestValue(val bill: DomainBill, val eventId: String?) : UseCase.RequestValues
}
