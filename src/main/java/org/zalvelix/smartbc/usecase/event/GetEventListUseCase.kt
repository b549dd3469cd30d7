/*
 * Loads one page of events from the data source. The updatedDate of the last event the caller
 * already has is passed as the cursor, together with a fixed page size.
 */
package org.zalvelix.smartbc.usecase.event

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.Event
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetEventListUseCase(private val dataSource: EventDataSource,
                          private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<GetEventListUseCase.RequestValues, List<@JvmSuppressWildcards Event>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Event> {
        val lastEvent = requestValues.lastEvent
        // With no last event, the date argument is null. Otherwise it is that event's updatedDate.
        // The page size is always 20.
        return dataSource.getEventsList(lastEvent?.updatedDate, 20)
    }

    class RequestValues(val lastEvent: Event?) : UseCase.RequestValues

    companion object {

    }
}
