/*
 * Loads a bill by id and turns it into a DomainBill with the payment-system commission. For an
 * awaiting bill, commission and method id come from the available payment method matching the
 * requested type. Otherwise commission is paid minus total. The related event is marked seen only
 * after the bill is built.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.data.PaymentDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.common.model.response.PaymentMethodResponse
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetBillUseCase(
        private val paymentDataSource: PaymentDataSource,
        internal val eventDataSource: EventDataSource,
        private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetBillUseCase.RequestValue, DomainBill>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): DomainBill {
        val billResponse = paymentDataSource.getBill(requestValues.billId)
        val commission: Long
        val methodId: Int?
        if ("awaiting_payment" == billResponse.status) {
            val method: PaymentMethodResponse = paymentDataSource
                    .getAvailablePaymentMethods(requestValues.billId).single {
                it.method == requestValues.paymentMethodType
            }
            commission = method.commission ?: 0L
            methodId = method.id
        } else {
            // Paid 10300 against total 10000 gives commission 300, which adds a commission line to
            // the bill.
            commission = billResponse.paidAmount - billResponse.totalAmount
            methodId = null
        }
        val bill = billResponse.createDomainBill(commission, methodId)
        requestValues.eventId?.let { silentCall { eventDataSource.setSeenEvent(it) } }
        return bill
    }

    class RequestValue(val billId: String, val eventId: String?, val paymentMethodType: String) : UseCase.RequestValues
}
