/*
 * Fetches the meters of one location from MetersDataSource, pulls a short history page for each,
 * composes them into DomainMeters and optionally marks an event as seen. There is no cancellation
 * check here, so every request runs to the end once started, and any IOException propagates to the
 * caller.
 */
package org.zalvelix.smartbc.usecase.meters

import java.io.IOException

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.data.MetersDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.MeterHistoryItem
import org.zalvelix.common.model.MeterInfo
import org.zalvelix.common.model.domain.DomainMeters
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetMetersUseCase(private val dataSource: MetersDataSource,
                       val eventDataSource: EventDataSource,
                       private val domainMetersComposer: DomainMetersComposer,
                       private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<GetMetersUseCase.RequestValue, DomainMeters>() {

    companion object

    class RequestValue(val locationId: Long, val eventId: String?) : UseCase.RequestValues

    override fun getErrorInterceptor(): ErrorInterceptor {
        return errorInterceptor
    }

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): DomainMeters {
        val availableMeters = dataSource.getAvailableMeters(requestValues.locationId)
        // History costs one data-source call per meter, made one after another.
        val history = getHistory(availableMeters)

        val meters = domainMetersComposer.compose(availableMeters, history)

        requestValues.eventId?.let {
            // Marking the event seen happens only after all meters and histories loaded and
            // composed without error.
            silentCall { eventDataSource.setSeenEvent(it) }
        }

        return meters
    }

    /**
     * The map is keyed by meter id, so two meters sharing an id keep only the last fetched list,
     * and an IOException on any meter fails the whole load.
     */
    @Throws(IOException::class)
    fun getHistory(availableMeters: List<MeterInfo>): Map<String, List<MeterHistoryItem>> {
        // first page of six history entries per meter
        return availableMeters.associate { it.id to dataSource.getMeterHistory(it, 0, 6) }
    }
}
