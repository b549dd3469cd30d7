/*
 * Holds a decoded QR lookup result: type names its kind and each is* check compares it with a
 * fixed string.
 */
package org.zalvelix.common.model

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.store.StoreProduct

class QrResult {
    private val TYPE_LOCATION = "location"
    private val TYPE_PRODUCT = "product"
    private val TYPE_INVENTORY = "inventory_item"
    private val TYPE_SBQR_CODE = "sbqr_code"

    /**
     * Must be set before any is* call; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String
    var location: Location? = null
    var product: StoreProduct? = null
    var inventoryItem: Inventory? = null
    var sbqrCode: SBQRCode? = null

    fun isLocation() = type == TYPE_LOCATION
    fun isProduct() = type == TYPE_PRODUCT
    fun isInventory() = type == TYPE_INVENTORY
    fun isSBcode() = type == TYPE_SBQR_CODE
}
