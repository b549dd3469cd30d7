/*
 * Finds one bill by accrual id in accruals fetched for a 93-day window (65 + 28 days), and marks
 * the linked event as seen along the way. The window is set by the optional event date, the fetch
 * then runs, and the awaiting list is searched before the paid list. Awaiting bills are built with
 * the pending flag and balance, paid bills with the request's event date. An id found in neither
 * list ends in IllegalStateException.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import org.zalvelix.common.c300.AccrualsInfoC300
import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetBillu421300UseCase(
        private val accrualsC300Fetcher: AccrualsC300Fetcher,
        private val eventDataSource: EventDataSource,
        private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetBillu421300UseCase.RequestValue, DomainBill>() {

    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: GetBillu421300UseCase.RequestValue): DomainBill {
        val targetDate = requestValues.eventDate
        val accruals: AccrualsInfoC300
        val endDate: Date
        val startDate: Date
        // With an event date D the window is D - 93 days to D + 93 days, so 186 days centred on D;
        // without one it runs from 93 days ago up to now.
        if (targetDate != null) {
            endDate = Date(targetDate.time + TimeUnit.DAYS.toMillis(65 + 28))
            startDate = Date(targetDate.time - TimeUnit.DAYS.toMillis(65 + 28))
        } else {
            endDate = Date()
            startDate = Date(endDate.time - TimeUnit.DAYS.toMillis(65 + 28))
        }

        accruals = accrualsC300Fetcher.getAccruals(startDate, endDate, this)
        val eventId = requestValues.eventId
        if (eventId != null) {
            // This runs only after the fetch returns, so a failed fetch leaves the event unmarked.
            silentCall { eventDataSource.setSeenEvent(eventId) }
        }
        // If the id appears in both lists, the awaiting entry wins because it is checked first.
        val awaitingAccrual = accruals.awaiting.firstOrNull { it.accrualId == requestValues.accrualId }
        if (awaitingAccrual != null) {
            return awaitingAccrual.createDomainBill(accruals.getLocationName(), accruals.isPending(), accruals.balance)
        } else {
            val paidAccrual = accruals.paid.firstOrNull { it.accrualId == requestValues.accrualId }
            return if (paidAccrual != null) {
                // The event date passes through unchanged and may be null here.
                paidAccrual.createDomainBill(accruals.getLocationName(), requestValues.eventDate)
            } else {
                throw IllegalStateException("could not find with ${requestValues.accrualId}")
            }
        }
    }

    class RequestValue(val eventId: String?, val eventDate: Date?,
                       val accrualId: String) : UseCase.RequestValues

    companion object
}
