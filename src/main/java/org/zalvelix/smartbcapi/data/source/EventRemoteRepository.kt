/*
 * Fetches, lists, creates and updates events on the remote service and turns the returned DTOs
 * into Event models. Each method builds a request and runs the Retrofit call synchronously with
 * execute(). It then passes the response to parseResult from RemoteDataSourceParser. When a model
 * is returned, the parsed value goes through the shared EventDtoAdapter; otherwise it is dropped.
 * Because execute() blocks, callers must keep these methods off any thread that cannot wait on the
 * network.
 */
package org.zalvelix.smartbcapi.data.source

import java.io.IOException
import java.util.Date

import org.zalvelix.common.data.EventDataSource
import org.zalvelix.common.model.Event
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.EventDtoAdapter
import org.zalvelix.smartbcapi.api.request.ChangeEventRequest
import org.zalvelix.smartbcapi.api.request.CreateEventRequest
import org.zalvelix.smartbcapi.api.request.CreateEventRequest.CreateEventActivity
import org.zalvelix.smartbcapi.api.request.CreateEventRequest.ExternalBillRequest
import org.zalvelix.smartbcapi.api.request.CreateEventRequest.PayloadRequest
import org.zalvelix.smartbcapi.api.request.SeenEventRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class EventRemoteRepository(private val api: SmartSpaceService, retrofit: Retrofit) : RemoteDataSourceParser(retrofit), EventDataSource {

    /**
     * One adapter is created per repository and reused by every read method to turn parsed DTOs
     * into Event objects.
     */
    private val eventDtoAdapter = EventDtoAdapter()

    @Throws(IOException::class)
    override fun getEventById(eventId: String): Event {
        val response = api.getEvent(eventId).execute()

        return parseResult(response).let { eventDtoAdapter.create(it) }
    }

    @Throws(IOException::class)
    override fun deleteEventById(eventId: String) {
        val response = api.deleteEvent(eventId).execute()
        // The parsed value is unused; the call keeps the delete response on the same parsing path
        // as the reads.
        parseResult(response)
    }

    override fun setSeenEvent(eventId: String) {
        // The request is built with true, and this repository only ever sends true for the seen
        // state.
        val response = api.setSeenEvent(eventId, SeenEventRequest(true)).execute()
        parseResult(response)
    }

    @Throws(IOException::class)
    override fun getEventsList(query: String?, page: Int): List<Event> {
        // A null query is passed to the service as it is, and page is forwarded unchanged.
        val response = api.getEventList(query, page).execute()

        // Each parsed item maps to one Event, so an empty page gives an empty list.
        return parseResult(response).map { eventDtoAdapter.create(it) }
    }

    /**
     * An awaiting bill nests the bill inside a "pay_external_bill" activity with an expiry. A paid
     * bill puts the bill straight in externalBill and sets period instead.
     */
    @Throws(IOException::class)
    override fun createAwaitingExternalBillEvent(expireDate: Date, serviceProviderInfo: ExternalServiceProviderInfo, billId: String) {
        val externalBillRequest = ExternalBillRequest(serviceProviderInfo, billId)
        val createEventActivity = CreateEventActivity(
                type = "pay_external_bill",
                params = externalBillRequest
        )
        val payloadRequest = PayloadRequest(
                expireDate = DateUtils.toApiFormat(expireDate),
                activity = createEventActivity
        )
        // The event type and the boolean flag differ from the paid variant below, which uses
        // "paid_external_bill" and false.
        val createEventRequest = CreateEventRequest("activity", payloadRequest, true)
        // The parsed value is discarded, so the method returns Unit once parseResult returns.
        api.createEvent(createEventRequest).execute()
                .also { parseResult(it) }
    }

    @Throws(IOException::class)
    override fun createPaidExternalBillEvent(period: Date, serviceProviderInfo: ExternalServiceProviderInfo, billId: String) {
        val externalBillRequest = ExternalBillRequest(serviceProviderInfo, billId)
        val payloadRequest = PayloadRequest(
                period = DateUtils.toApiFormat(period),
                externalBill = externalBillRequest
        )
        val createEventRequest = CreateEventRequest("paid_external_bill", payloadRequest, false)
        api.createEvent(createEventRequest).execute()
                .also { parseResult(it) }
    }

    override fun removeImportance(eventId: String) {
        // Always sends false, so repeated calls send the same request.
        val response = api.changeEvent(eventId, ChangeEventRequest(false)).execute()
        parseResult(response)
    }
}
