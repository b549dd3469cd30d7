/*
 * Holds item ids typed as Number, so Int and Long values fit alike.
 */
package org.zalvelix.smartbcapi.api.request

data class ItemIdsRequest(
        val itemIds:List<Number>
)
