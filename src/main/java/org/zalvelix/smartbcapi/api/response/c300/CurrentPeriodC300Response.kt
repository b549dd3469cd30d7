/*
 * Gives the current period's start date as a nullable, unparsed string.
 */
package org.zalvelix.smartbcapi.api.response.c300

class CurrentPeriodC300Response {
    val data: Data? = null

    class Data {
        val date_from: String? = null
    }
}
