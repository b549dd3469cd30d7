/*
 * Sends meter readings through MetersDataSource, one request per meter id, and reports the outcome
 * as a Boolean. execute first merges the incoming DomainMeterInfo list into one SubmitMeterValue
 * per id with getTransformedMeters, then submits them in order. The first IOException stops the
 * loop and returns false, so later meters are not sent while earlier ones stay submitted.
 */
package org.zalvelix.smartbc.usecase.meters

import java.io.IOException

import org.zalvelix.common.data.MetersDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.domain.DomainMeterInfo
import org.zalvelix.common.model.request.SubmitMeterValue
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class SubmitMetersUseCase(private val dataSource: MetersDataSource,
                          private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<SubmitMetersRequestValue, Boolean>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: SubmitMetersRequestValue): Boolean {
        val metersToSubmit = getTransformedMeters(requestValues.listToSubmit)
        for ((key, value) in metersToSubmit) {
            Log.i("sending for meter id: $key with value $value start...")
            try {
                dataSource.submitMeter(key, value)
                Log.i("sending for meter id: $key completed")
            } catch (e: IOException) {
                Log.ec("sending for meter id: $key failed", e)
                return false
            }
        }
        return true
    }

    fun getTransformedMeters(listToSubmit: List<DomainMeterInfo>): Map<String, SubmitMeterValue> {
        // LinkedHashMap keeps ids in order of first appearance, so submission follows the input
        // list, and entries sharing an id merge into one value.
        val metersToSubmit = LinkedHashMap<String, SubmitMeterValue>()
        for (info in listToSubmit) {
            metersToSubmit[info.id] = SubmitMeterValue()
        }
        // Second pass fills fields on the values created above, so the null-safe calls always find
        // an entry. For example, id "A" with type 11 and again with type 12 yields one value with
        // day and night set. A type not listed leaves the value empty, but it is still sent.
        for (info in listToSubmit) {
            when (info.type) {
                // meter types holding a single reading
                0, 1, 10 ->
                    metersToSubmit[info.id]?.setReading(info.value)
                11 ->
                    metersToSubmit[info.id]?.setDay(info.value)
                12 ->
                    metersToSubmit[info.id]?.setNight(info.value)
                13 ->
                    metersToSubmit[info.id]?.setPeak(info.value)
                14 ->
                    metersToSubmit[info.id]?.setShoulder(info.value)
                15 ->
                    metersToSubmit[info.id]?.setOffPeak(info.value)
            }
        }
        return metersToSubmit
    }
}
