/*
 * Marks an event as seen when an id is given. A null id skips the data source call, and true is
 * returned in both cases.
 */
package org.zalvelix.smartbc.usecase.event

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class SeenEventUseCase(private val dataSource: EventDataSource,
                       private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<SeenEventUseCase.RequestValues, Boolean>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): Boolean {
        val eventId = requestValues.eventId
        if (eventId != null) {
            // No value from the silentCall block feeds the result; only reaching the return gives
            // the true.
            silentCall {
                dataSource.setSeenEvent(eventId)
            }
        }
        return true
    }

    class RequestValues(val eventId : String?) : UseCase.RequestValues
}
