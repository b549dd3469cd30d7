/*
 * Records one change to an inventory item: when it happened, who made it, the old and new values,
 * and an optional linked issue id.
 */
package org.zalvelix.smartbcapi.api.response.inventory

import org.zalvelix.smartbcapi.api.response.AccountCompactResponse
import org.zalvelix.smartbcapi.api.response.LocationCompactResponse
import org.zalvelix.smartbcapi.api.response.PhotoCompactResponse

data class InventoryHistoryResponse(val created: String?,
                                    val author: AccountCompactResponse?,
                                    val values: HistoryItemValue?,
                                    val issueId: Long?) {
    /**
     * Either snapshot may be null, so callers must check old and new separately.
     */
    data class HistoryItemValue(val old: HistoryItemResponse?,
                                val new: HistoryItemResponse?)

    /**
     * Every field defaults to null, so a snapshot can be built with only some attributes given,
     * and the rest read as null.
     */
    data class HistoryItemResponse(val state: String? = null,
                                   val inventoryNumber: String? = null,
                                   val location: LocationCompactResponse? = null,
                                   val responsible: AccountCompactResponse? = null,
                                   val owner: AccountCompactResponse? = null,
                                   val type: InventoryTypeResponse? = null,
                                   val files: List<PhotoCompactResponse>? = null,
                                   val comment: String? = null)
}
