/*
 * Deletes one event by id through the event data source. true is returned only when
 * deleteEventById comes back without throwing, so the Boolean carries no other outcome.
 */
package org.zalvelix.smartbc.usecase.event

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class DeleteEventUseCase(private val dataSource: EventDataSource,
                         private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<DeleteEventUseCase.RequestValues, Boolean>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): Boolean {
        dataSource.deleteEventById(requestValues.eventId)
        return true
    }

    class RequestValues(val eventId: String) : UseCase.RequestValues
}
