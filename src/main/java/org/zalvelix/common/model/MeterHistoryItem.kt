/*
 * One past meter submission parsed by Gson from "value" and "submitted"; either is null when its
 * key is absent.
 */
package org.zalvelix.common.model

import com.google.gson.annotations.SerializedName

class MeterHistoryItem(@SerializedName("value") val value: MeterValue? = null,
                       @SerializedName("submitted") val submittedDateIso8601: String? = null) {
    companion object
}
