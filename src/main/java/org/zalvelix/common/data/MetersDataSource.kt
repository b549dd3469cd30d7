/*
 * Declares meter calls: listing meters for a location, reading one page of a meter's history and
 * submitting a value; each declares IOException.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.request.SubmitMeterValue

interface MetersDataSource {

    @Throws(IOException::class)
    fun getAvailableMeters(locationId: Long): List<MeterInfo>

    @Throws(IOException::class)
    fun getMeterHistory(meter: MeterInfo, page: Int, perPage: Int): List<MeterHistoryItem>

    /**
     * locationId is a String here, though getAvailableMeters takes a Long.
     */
    @Throws(IOException::class)
    fun submitMeter(locationId: String, value: SubmitMeterValue)
}
