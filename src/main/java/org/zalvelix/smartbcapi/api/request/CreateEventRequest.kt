/*
 * Describes an event by a type string, an important flag and a nested payload, whose optional
 * parts may carry an external bill directly or inside an activity.
 */
package org.zalvelix.smartbcapi.api.request

import org.zalvelix.common.model.location.ExternalServiceProviderInfo

data class CreateEventRequest(
        val type: String,
        val payload: PayloadRequest,
        val important: Boolean
) {

    /**
     * Every field defaults to null, so an empty payload is valid to build.
     */
    data class PayloadRequest(

            val expireDate: String? = null,
            val activity: CreateEventActivity? = null,
            val period: String? = null,
            val externalBill: ExternalBillRequest? = null

    )

    data class CreateEventActivity(
            val type: String,
            val params: ExternalBillRequest
    )

    data class ExternalBillRequest(
            val serviceProvider: ExternalServiceProviderInfo,
            val billId: String
    )

}
