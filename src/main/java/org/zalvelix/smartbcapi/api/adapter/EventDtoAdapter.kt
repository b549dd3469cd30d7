/*
 * Converts event responses into domain Events. Nested issue and announcement payloads go to their
 * own adapters, and an external bill becomes its payload with a parsed period date. Id, type and
 * payload are required, while a missing creation date is only logged.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.c300.ExternalBillEventPayload
import org.zalvelix.common.model.Event
import org.zalvelix.common.model.response.ExternalBillResponse
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.response.EventResponse

class EventDtoAdapter {

    private val issueDtoAdapter = IssueDtoAdapter()
    private val announcementDtoAdapter = AnnouncementDtoAdapter()

    fun create(eventResponse: EventResponse): Event {
        // The event is still built after this log, carrying a null created value.
        if (eventResponse.created == null) {
            Log.ec("event ${eventResponse.id} has null creation date!")
        }
        with(eventResponse) {
            val payloadResponse = payload!!
            val eventPayload = Event.Payload(
                payloadResponse.issue?.let { issueDtoAdapter.createIssue(it) },
                payloadResponse.activity,
                payloadResponse.expireDate,
                payloadResponse.bill,
                payloadResponse.order,
                payloadResponse.announcement?.let { announcementDtoAdapter.create(it) },
                payloadResponse.external_bill?.createExternalBillPayload(payloadResponse.period)
            )
            return Event(
                id!!, updated, created, seen, important, iconUrl,
                eventPayload, type!!
            )
        }
    }

    /**
     * This is declared as a member extension, so it can only be called where this adapter is in
     * scope as a receiver.
     */
    fun ExternalBillResponse.createExternalBillPayload(payloadPeriod: String?): ExternalBillEventPayload {
        // The bill's own period wins, and the payload-level period is the fallback. If both are
        // null or the date does not parse, !! throws, and the id and serviceProvider must also be
        // non-null.
        val date = DateUtils.parseApiFormat(period ?: payloadPeriod)!!
        return ExternalBillEventPayload(id!!, date, serviceProvider!!)
    }
}
