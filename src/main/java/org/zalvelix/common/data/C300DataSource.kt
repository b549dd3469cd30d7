/*
 * Declares calls to a service whose types carry the C300 suffix: registration, login, current
 * account info, accruals over a date range, active meters and their history, meter submission and
 * payment transactions. Every method declares IOException, so callers must catch or pass it on.
 */
package org.zalvelix.common.data

import java.io.IOException
import java.util.Date

import org.zalvelix.common.c300.AccountInfoC300
import org.zalvelix.common.c300.AccrualsInfoC300
import org.zalvelix.common.c300.PaymentParamsC300
import org.zalvelix.common.c300.UserC300
import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo

interface C300DataSource {

    @Throws(IOException::class)
    fun register(id: String, name: String, password: String)

    @Throws(IOException::class)
    fun current(): AccountInfoC300

    @Throws(IOException::class)
    fun login(user: UserC300): UserC300

    @Throws(IOException::class)
    fun getAccruals(code: String, dateFrom: Date, dateTo: Date): AccrualsInfoC300

    @Throws(IOException::class)
    fun getActiveMeters(id: String, locationCode: String): List<MeterInfo>

    @Throws(IOException::class)
    fun submitMeter(id: String, meterId: Int, value: String)

    /**
     * The history comes back grouped in a map from a String key to its list of items.
     */
    @Throws(IOException::class)
    fun getMetersHistory(id: String, dateFrom: Date, dateTo: Date): Map<String, List<MeterHistoryItem>>

    /**
     * amount is a Float here, while PaymentDataSource.createTransaction takes an Int.
     */
    @Throws(IOException::class)
    fun createTransaction(id: String, transactionId: String, fiscalNumber: String, amount: Float): PaymentParamsC300

    /**
     * Returns only a Boolean, not the pending transactions themselves.
     */
    @Throws(IOException::class)
    fun getPendingTransactions(code: String): Boolean

}
