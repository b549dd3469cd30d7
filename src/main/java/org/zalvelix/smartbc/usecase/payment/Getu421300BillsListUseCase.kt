/*
 * Fetches the last 93 days of accruals, ending now, and returns them as built bills under the keys
 * "awaiting" and "paid". Awaiting accruals are kept only when their debt is above zero. Paid ones
 * are kept when their debt is below 0.001, which is a tolerance for float values: a debt of 0.0005
 * is kept, 0.01 is dropped, and negative debts are kept.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase

class Getu421300BillsListUseCase(private val accrualsC300Fetcher: AccrualsC300Fetcher)
    : UseCase<NoRequestValues, Map<String, List<DomainBill>>>() {

    @Throws(IOException::class)
    override fun execute(requestValues: NoRequestValues) : Map<String, List<DomainBill>>{
        val endDate = Date()
        val startDate = Date(endDate.time - TimeUnit.DAYS.toMillis(65 + 28))
        val accruals = accrualsC300Fetcher.getAccruals(startDate, endDate, this)

        val awaiting = accruals.awaiting
                .filter { (it.debt > 0) }
                .map { it.createDomainBill(accruals.getLocationName(), accruals.isPending(), accruals.balance) }

        val paid = accruals.paid
                .filter { (it.debt < 0.001) }
                .map { it.createDomainBill(accruals.getLocationName()) }

        return mapOf("awaiting" to awaiting, "paid" to paid)
    }

    companion object
}
