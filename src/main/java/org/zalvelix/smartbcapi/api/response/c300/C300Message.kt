/*
 * Holds a message's text and target field; the private type still counts in equality.
 */
package org.zalvelix.smartbcapi.api.response.c300

data class C300Message(private val type: String?, val field: String?, val text: String?) {

    companion object {

    }
}
