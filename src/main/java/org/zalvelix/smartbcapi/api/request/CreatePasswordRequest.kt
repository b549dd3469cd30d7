/*
 * Holds a single password string as a read-only value.
 */
package org.zalvelix.smartbcapi.api.request

data class CreatePasswordRequest(
        val password:String
)
