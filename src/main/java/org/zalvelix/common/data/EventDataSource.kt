/*
 * Declares event calls: a paged list, lookup and deletion by id, marking an event seen or not
 * important, and creating events for external bills that are paid or awaiting payment.
 */
package org.zalvelix.common.data

import java.io.IOException
import java.util.Date

import org.zalvelix.common.model.Event
import org.zalvelix.common.model.location.ExternalServiceProviderInfo

interface EventDataSource {

    /**
     * locationId is nullable, so the list can be requested without a location; page picks one
     * page.
     */
    @Throws(IOException::class)
    fun getEventsList(locationId: String?, page: Int): List<Event>

    @Throws(IOException::class)
    fun getEventById(eventId: String): Event

    @Throws(IOException::class)
    fun deleteEventById(eventId: String)

    /**
     * setSeenEvent and removeImportance declare no IOException, unlike every other call here.
     */
    fun setSeenEvent(eventId: String)

    fun removeImportance(eventId: String)

    @Throws(IOException::class)
    fun createPaidExternalBillEvent(date: Date, serviceProvider: ExternalServiceProviderInfo, serviceNumber: String)

    @Throws(IOException::class)
    fun createAwaitingExternalBillEvent(date: Date, serviceProvider: ExternalServiceProviderInfo, amount: String)

}
