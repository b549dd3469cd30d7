/*
 * Request pairing slaId with an optional attribute HashMap; responseKey holds "_response".
 */
package org.zalvelix.smartbcapi.api.request.issue

import java.util.HashMap

data class UpdateSlaRequest(
        val slaId: Long,
        val attributes: HashMap<String, Any?>?
) {
    companion object {
        val responseKey = "_response"
    }
}
