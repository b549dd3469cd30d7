/*
 * A smaller location record with only an id, a name and the names of its parents.
 */
package org.zalvelix.smartbcapi.api.response

import java.util.ArrayList

data class LocationCompactResponse(
        val id: Long = 0,
        val name: String? = null,
        val parentNames: ArrayList<String>? = null
)
