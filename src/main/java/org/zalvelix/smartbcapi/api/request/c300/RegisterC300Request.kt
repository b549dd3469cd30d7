/*
 * Registration request holding email, lastName and number as strings.
 */
package org.zalvelix.smartbcapi.api.request.c300

data class RegisterC300Request (
        val email: String,
        val lastName: String,
        val number: String
)
