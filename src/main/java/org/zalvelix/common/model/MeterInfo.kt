/*
 * Describes one meter as Gson parses it, with the annotations placed on the backing fields.
 */
package org.zalvelix.common.model

import com.google.gson.annotations.SerializedName

class MeterInfo(@field:SerializedName("id") val id: String,
                      @field:SerializedName("value") private val rawValue: MeterValue?,
                      @field:SerializedName("type") val type: String,
                      @field:SerializedName("number") val number: String) {
    /**
     * Never null: a missing or null "value" in the JSON reads as the shared MeterValue.ZERO, with
     * every reading 0.
     */
    val value: MeterValue
        get() = rawValue ?: MeterValue.ZERO

    companion object
}
