/*
 * Loads the current account's meters from the C300 source with about six months of history,
 * composes them into DomainMeters and optionally marks an event as seen. Cancellation is checked
 * before each network step, returning an empty DomainMeters instead of partial data; IOExceptions
 * from the source propagate to the caller.
 */
package org.zalvelix.smartbc.usecase.meters

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.domain.DomainMeters
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetMetersC300UseCase(private val dataSource: C300DataSource,
                           val eventDataSource: EventDataSource,
                           private val domainMetersComposer: DomainMetersComposer,
                           private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<GetMetersC300UseCase.RequestValue, DomainMeters>() {
    class RequestValue(val eventId: String?) : UseCase.RequestValues

    /**
     * 31 × 6 = 186 days of history are requested, counted back from the moment execute runs.
     */
    private val historyDaysCount = 31L * 6L

    override fun getErrorInterceptor(): ErrorInterceptor {
        return errorInterceptor
    }

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValue): DomainMeters {
        val c = dataSource.current()
        if (isCancelled) return DomainMeters()

        // areaId and houseId are force-unwrapped, so a current record without them throws before
        // any meter request.
        val availableMeters = dataSource.getActiveMeters(c.areaId()!!, c.houseId()!!)

        val end = Date()
        val start = Date(end.time - TimeUnit.DAYS.toMillis(historyDaysCount))

        if (isCancelled) return DomainMeters()

        // History is queried by area only and then joined to meters by id inside compose.
        val history = dataSource.getMetersHistory(c.areaId()!!, start, end)
        val meters = domainMetersComposer.compose(availableMeters, history)

        requestValues.eventId?.let {
            // The seen-event update runs only after composing has succeeded.
            silentCall { eventDataSource.setSeenEvent(it) }
        }

        return meters
    }
}
