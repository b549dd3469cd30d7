/*
 * Fetches the C300 bills as a map grouped by status and hands the paid bills, then the awaiting
 * bills, to PaymentC300EventCreator in compact form so events are made only for bills not seen
 * before. The paid step runs first, and a false result from it ends the run before the awaiting
 * bills are touched.
 */
package org.zalvelix.smartbc.usecase.c300

import java.io.IOException
import javax.inject.Provider

import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.payment.createCompact
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase
import org.zalvelix.smartbc.usecase.request.ProviderInfoRequestValues

class CreateC300PaymentsEventsUseCase(
    private val eventsCreatorProvider: PaymentC300EventCreator,
    private val getC300BillsUseCaseProvider: Provider<Getu421300BillsListUseCase>,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<ProviderInfoRequestValues, Boolean>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: ProviderInfoRequestValues): Boolean {
        val providerInfo = requestValues.providerInfo

        Log.d("Start execution")
        // The bills map is read by the keys "paid" and "awaiting"; a missing key gives an empty
        // list through orEmpty, so nothing is created for it.
        val billsMap = getC300BillsUseCaseProvider.get().execute(NoRequestValues.NO_VALUES)
        val paidBills = billsMap["paid"].orEmpty()
        Log.d("paidBills result: $paidBills")
        // This use case is passed in as the Cancellable, so the creator checks it between events
        // and can stop partway through a list.
        if (!eventsCreatorProvider.createPaidBills(paidBills.map { it.createCompact() }, providerInfo, this)) return false

        val awaitingBills = billsMap["awaiting"].orEmpty()
        Log.d("awaitingBills result: $awaitingBills")
        return eventsCreatorProvider.createAwaitingBills(awaitingBills.map { it.createCompact() }, providerInfo, this)
    }
}
