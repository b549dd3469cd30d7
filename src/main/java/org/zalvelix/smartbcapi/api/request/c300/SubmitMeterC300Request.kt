/*
 * Meter submission request: a comment plus an Int array of values, with status, created_at and
 * created_by defaulting to empty strings.
 */
package org.zalvelix.smartbcapi.api.request.c300

data class SubmitMeterC300Request (
        val comment: String,
        val values: Array<Int>,
        val status: String = "",
        val created_at: String = "",
        val created_by: String = "",
        val deltas: Array<String> = arrayOf("")
) {
    // Single reading; the remaining fields take their defaults
    constructor(comment: String,
        value: Int) : this(comment, arrayOf(value))

}
