/*
 * Carries billing sector identifiers as a nullable array of strings.
 */
package org.zalvelix.smartbcapi.api.response.c300

class BillingSectorsResponse {
    val data: Array<String>? = null
}
