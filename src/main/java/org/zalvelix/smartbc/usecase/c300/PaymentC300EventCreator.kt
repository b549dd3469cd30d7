/*
 * Creates events for C300 bills that have not been handled yet and tracks the handled bills in
 * BillsPreferencesDataSource as a paid list and an awaiting list. Each method compares the
 * incoming bills with its stored list by id and creates one event per new bill. It saves the grown
 * list in a finally block, so progress is kept after a failure or a cancellation.
 * createAwaitingBills ends by passing stored awaiting bills that are no longer in the input to
 * createPaidBills.
 */
package org.zalvelix.smartbc.usecase.c300

import org.zalvelix.common.data.BillsPreferencesDataSource
import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.model.bill.DomainBillCompact
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.Cancellable

class PaymentC300EventCreator(
    private val dataSource: EventDataSource,
    private val preferencesDataSource: BillsPreferencesDataSource
) {
    /**
     * Returns false only when creating an event throws. A cancellation returns true after the
     * bills processed so far are saved.
     */
    fun createPaidBills(paidBills: List<DomainBillCompact>, serviceProviderInfo: ExternalServiceProviderInfo, cancellable: Cancellable): Boolean {
        val paidBillsList = ArrayList(preferencesDataSource.getPaidBillsList())
        // Example: stored ids {1, 2} and incoming ids {2, 3} give a diff holding only bill 3.
        val diff = paidBills.filter { !paidBillsList.map { it.id }.contains(it.id) }
        Log.d("diff: $diff")
        if (diff.isNotEmpty()) {
            try {
                for (paidBillCompact in diff) {
                    // Cancellation is checked before each event, so an event that was already
                    // created stays recorded in the list.
                    if (cancellable.isCancelled) return true
                    dataSource.createPaidExternalBillEvent(paidBillCompact.periodDate, serviceProviderInfo, paidBillCompact.id!!)
                    paidBillsList.add(paidBillCompact)
                    Log.d("Event created: $paidBillCompact")
                }
            } catch (e: Exception) {
                Log.e(e)
                Log.d("Interrupt")
                return false
            } finally {
                // This runs on success, on exception and on early return alike, so every bill
                // whose event was created before the stop is saved.
                preferencesDataSource.putPaidBillsList(paidBillsList)
            }
        }
        return true
    }

    fun createAwaitingBills(awaitingBills: List<DomainBillCompact>,
                            serviceProviderInfo: ExternalServiceProviderInfo,
                            cancellable: Cancellable): Boolean {
        val awaitingBillsList = ArrayList(preferencesDataSource.getAwaitingBillsList())
        val diff = awaitingBills.filter { !awaitingBillsList.map { it.id }.contains(it.id) }
        Log.d("diff: $diff")
        if (diff.isNotEmpty()) {
            try {
                for (awaitingBillCompact in diff) {
                    if (cancellable.isCancelled) return true
                    dataSource.createAwaitingExternalBillEvent(awaitingBillCompact.periodDate, serviceProviderInfo, awaitingBillCompact.id!!)
                    // A new compact copy holding only the id and periodDate is stored, not the
                    // incoming object.
                    awaitingBillsList.add(DomainBillCompact(awaitingBillCompact.id, awaitingBillCompact.periodDate))
                    Log.d("Event created: $awaitingBillCompact")
                }
            } catch (e: Exception) {
                Log.e(e)
                Log.d("Interrupt")
                return false
            } finally {
                preferencesDataSource.putAwaitingBillsList(awaitingBillsList)
            }
        }


        // Bills still in the stored awaiting list but missing from the input are recorded as paid.
        // Example: stored {4, 5} and incoming {5} give bill 4.
        val removeDiff = awaitingBillsList.filter { !awaitingBills.map { it.id }.contains(it.id) }
        return if (removeDiff.isNotEmpty()) {
            // createPaidBills reads the stored paid list itself, so a bill already marked paid is
            // skipped there.
            createPaidBills(removeDiff, serviceProviderInfo, cancellable)
        } else true
    }
}
