/*
 * Builds AccrualsInfoC300 from C300DataSource in three steps: the current record, accruals by
 * house id and period, then pending transactions by account id. The cancellable flag is checked
 * before each step.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException
import java.util.Date

import org.zalvelix.common.c300.AccrualsInfoC300
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.smartbc.usecase.Cancellable

class AccrualsC300FetcherImpl(
        private val dataSource: C300DataSource) : AccrualsC300Fetcher {

    @Throws(IOException::class)
    override fun getAccruals(start: Date, end: Date, cancellable: Cancellable): AccrualsInfoC300 {
        return if (!cancellable.isCancelled) {
            val current = dataSource.current()
            if (!cancellable.isCancelled) {
                val accruals = dataSource.getAccruals(current.houseId()!!, start, end)
                // Cancellation at this point does not throw; the accruals are returned without
                // pending transactions or location name.
                if (!cancellable.isCancelled) {
                    accruals.setPending(dataSource.getPendingTransactions(current.accountId()!!))
                    accruals.setLocationName(current.apartmentName()!!)
                }
                accruals
            } else {
                throw InterruptedException("cancelled")
            }
        } else {
            throw InterruptedException("cancelled")
        }
    }
}
