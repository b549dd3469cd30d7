/*
 * Holds the outcome of a QR lookup. Each target field is optional, and nothing here links the type
 * string to the field that is filled.
 */
package org.zalvelix.smartbcapi.api.response

import com.google.gson.annotations.SerializedName

import org.zalvelix.smartbcapi.api.response.inventory.InventoryResponse

data class QrResultResponse(
        val location: LocationResponse? = null,
        val product: QrProductResponse? = null,
        val inventoryItem: InventoryResponse? = null,
        val sbqrCode: SBCodeResponse? = null,
        val type: String? = null
) {

    data class QrProductResponse(
            @field:SerializedName("ext_id")
            val id: Long = 0
    )
}
