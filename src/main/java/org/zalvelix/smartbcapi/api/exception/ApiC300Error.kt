/*
 * Exception that carries a numeric status, an optional list of C300Message entries and an untyped
 * data payload; only messages is publicly readable.
 */
package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.smartbcapi.api.response.c300.C300Message

data class ApiC300Error(
    private var status: Int = 0,
    var messages: ArrayList<C300Message>? = null,
    private var data: Any? = null
) : Exception()
