/*
 * Declares a cancellable fetch of accrual information for a date range that may throw IOException.
 */
package org.zalvelix.smartbc.usecase.payment

import java.io.IOException
import java.util.Date

import org.zalvelix.common.c300.AccrualsInfoC300
import org.zalvelix.smartbc.usecase.Cancellable

interface AccrualsC300Fetcher {
    @Throws(IOException::class)
    fun getAccruals(start: Date, end: Date, cancellable: Cancellable): AccrualsInfoC300
}
