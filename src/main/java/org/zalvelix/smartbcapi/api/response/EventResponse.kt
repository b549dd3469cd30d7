/*
 * Holds one event as a data record that is built with defaults, where every field may be absent.
 * The event's kind is a plain string, and its payload groups optional sections such as an issue,
 * an activity, bills, a store order or an announcement, plus an expiry date and a period.
 */
package org.zalvelix.smartbcapi.api.response

import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.model.response.ExternalBillResponse
import org.zalvelix.common.model.store.StoreOrder
import org.zalvelix.smartbcapi.api.response.issue.IssueResponse

/**
 * Timestamps stay as raw strings, with no parsing here. The seen and important flags fall back to
 * false when they are not supplied.
 */
data class EventResponse(
        val id: String? = null,
        val updated: String? = null,
        val created: String? = null,
        val seen: Boolean = false,
        val important: Boolean = false,
        val type: String? = null,
        val payload: EventResponse.PayloadResponse? = null,
        val iconUrl: String? = null
) {

    /**
     * Every section is nullable, and nothing here ties a section to the event's type, so readers
     * must check which parts are present.
     */
    data class PayloadResponse(
            val issue: IssueResponse? = null,
            val activity: Activity? = null,
            val expireDate: String? = null,
            val period: String? = null,
            val bill: BillResponse? = null,
            val external_bill: ExternalBillResponse? = null,
            val order: StoreOrder? = null,
            val announcement: AnnouncementResponse? = null
    )

    data class AnnouncementResponse(
            val title: String? = null,
            val message: String? = null,
            val startDate: String? = null,
            val endDate: String? = null
    )

}
