/*
 * Groups past meter readings by meter id; each reading pairs a creation timestamp string with
 * float values.
 */
package org.zalvelix.smartbcapi.api.response.c300

class MetersHistoryC300Response {
    val data: Array<Data>? = null

    class Data {
        val _id: String? = null
        val readings: Array<Reading>? = null
    }

    class Reading {
        val created_at: String? = null
        val values: Array<Float>? = null
    }
}
