/*
 * Maps the announcement inside an event response to a domain Announcement. Title and message are
 * required and !! throws if either is null, while the start and end dates stay null when absent.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.Announcement
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbcapi.api.response.EventResponse

class AnnouncementDtoAdapter {

    fun create(announcementResponse: EventResponse.AnnouncementResponse): Announcement =
        Announcement(
            announcementResponse.title!!,
            announcementResponse.message!!,
            announcementResponse.startDate?.let { DateUtils.parseApiFormat(it) },
            announcementResponse.endDate?.let { DateUtils.parseApiFormat(it) }
        )
}
