/*
 * Fetches one event by id. When sendSeen is set, it also marks the event seen, both on the data
 * source and on the returned object, inside a silentCall block.
 */
package org.zalvelix.smartbc.usecase.event

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.Event
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetEventUseCase(private val dataSource: EventDataSource,
                      private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<GetEventUseCase.RequestValues, Event>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): Event {
        val event = dataSource.getEventById(requestValues.eventId)
        if (requestValues.sendSeen) {
            silentCall {
                dataSource.setSeenEvent(requestValues.eventId)
                // The seen flag is set only after setSeenEvent returns, so if that call throws,
                // the local flag keeps its fetched value.
                event.seen = true
            }
        }
        return event
    }

    class RequestValues(val eventId: String, val sendSeen: Boolean) : UseCase.RequestValues
}
