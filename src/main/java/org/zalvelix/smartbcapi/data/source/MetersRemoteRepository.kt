/*
 * Reads available meters and their reading history and submits new readings, each through one
 * synchronous SmartSpaceService call whose response goes through the inherited parseResult.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.MetersDataSource
import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.request.SubmitMeterValue
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class MetersRemoteRepository(
        private val api: SmartSpaceService,
        retrofit: Retrofit
) : RemoteDataSourceParser(retrofit), MetersDataSource {

    override fun getAvailableMeters(locationId: Long): List<MeterInfo> {
        val response = api.getAvailableMeters(locationId).execute()
        return parseResult(response)
    }

    override fun getMeterHistory(meter: MeterInfo, size: Int, page: Int): List<MeterHistoryItem> {
        // The service takes page before size, the reverse of this method's own parameter order.
        val response = api.getMeterHistory(meter.id, page, size).execute()
        return parseResult(response)
    }

    /**
     * The parsed result is discarded; the method returns nothing.
     */
    override fun submitMeter(meterId: String, value: SubmitMeterValue) {
        val response = api.submitMeter(meterId, value).execute()
        parseResult(response)
    }
}
