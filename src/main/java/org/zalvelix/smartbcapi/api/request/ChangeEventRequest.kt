/*
 * Wraps one important flag that may be null as well as true or false.
 */
package org.zalvelix.smartbcapi.api.request

data class ChangeEventRequest(
        val important:Boolean?
)
