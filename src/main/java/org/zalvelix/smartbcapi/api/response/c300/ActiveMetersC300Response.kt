/*
 * Lists active meters, each pairing its identifying extras with an array of float readings.
 */
package org.zalvelix.smartbcapi.api.response.c300

class ActiveMetersC300Response {
    val data: Array<Data>? = null

    class Data {
        val _extra: Extra? = null
        val values: Array<Float>? = null
    }

    class Extra {
        val _id: String? = null
        val serial_number: String? = null
        val _type: String? = null
    }
}
