/*
 * Gson model of a bill from an outside service holding its id, period and service provider;
 * private setters leave filling to deserialization, with null for absent keys.
 */
package org.zalvelix.common.model.response

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.location.ExternalServiceProviderInfo

class ExternalBillResponse {

    @SerializedName("bill_id")
    var id: String? = null
        private set
    @SerializedName("period")
    var period: String? = null
        private set
    @SerializedName("service_provider")
    var serviceProvider: ExternalServiceProviderInfo? = null
        private set
}
