/*
 * Models one user event whose typed content sits in a private Payload. The read-only properties
 * issue, activity, expireDate, bill, order, announcement and externalBill forward to the matching
 * payload field on every access. As a result, later changes to the payload's var fields show
 * through, and seen is the only field that can change on the event itself.
 */
package org.zalvelix.common.model

import org.zalvelix.common.c300.ExternalBillEventPayload
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.model.store.StoreOrder

class Event(val id: String,
            val updatedDate: String?,
            val creationDate: String?,
            var seen: Boolean,
            val important: Boolean,
            val iconUrl: String?,
            private val payload: Payload,
            val type: String) {
    val issue: Issue?
        get() = payload.issue
    val activity: Activity?
        get() = payload.activity
    val expireDate: String?
        get() = payload.expire_date
    val bill: BillResponse?
        get() = payload.bill
    val order: StoreOrder?
        get() = payload.order
    val announcement: Announcement?
        get() = payload.announcement
    val externalBill: ExternalBillEventPayload?
        get() = payload.externalBill

    /**
     * Only events whose type is exactly "announcement" get a seen flag; the match is
     * case-sensitive.
     */
    fun canDisplaySeenFlag() = "announcement" == type

    /**
     * String templating turns a null iconUrl into "null_preview", so this result is never null.
     */
    val iconPreviewUrl: String
        get() = "${iconUrl}_preview"

    class Payload(var issue: Issue?,
                  var activity: Activity?,
                  val expire_date: String?,
                  var bill: BillResponse?,
                  var order: StoreOrder?,
                  var announcement: Announcement?,
                  var externalBill: ExternalBillEventPayload?)
}
