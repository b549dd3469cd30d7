/*
 * Offers one callback for each kind of recognized content: a location, an inventory, a store
 * product or an SBQRCode, each delivered as its model object.
 */
package org.zalvelix.common.interfaces.qr

import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.store.StoreProduct

interface QrRecognizedCallback {

    fun onLocationRecognized(location: Location)

    fun onInventoryRecognized(inventory: Inventory)

    fun onStoreProductRecognized(product: StoreProduct)

    fun onSBQRCodeRecognized(sbqrCode: SBQRCode)

}
