/*
 * Builds a QrResult from a scan response and the raw scanned text. type is required; location,
 * product, inventory item and SB code are each filled only when present, and both location
 * conversions share one LocationDtoAdapter.
 */
package org.zalvelix.smartbcapi.api.adapter

import java.util.regex.Pattern

import org.zalvelix.common.model.QrResult
import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.store.StoreProduct
import org.zalvelix.smartbcapi.api.response.QrResultResponse

class QrResultDtoAdapter {

    fun create(qrResultResponse: QrResultResponse, qrCode: String): QrResult {
        val qrResult = QrResult()

        val locationDtoAdapter = LocationDtoAdapter()

        qrResult.type = qrResultResponse.type!!

        val location = qrResultResponse.location
        if (location != null) {
            qrResult.location = locationDtoAdapter.createLocation(location)
        }

        val product = qrResultResponse.product
        if (product != null) {
            // Greedy matching takes everything after the last "code=", including any later
            // parameters: "a?code=X&b=1" gives "X&b=1". Without a match the whole scanned text is
            // used.
            val matcher = Pattern.compile("[\\w\\W]*code=([\\w\\W]*)").matcher(qrCode)
            val code = if (matcher.find()) matcher.group(1) else qrCode
            qrResult.product = StoreProduct(product.id, code)
        }

        val inventoryItem = qrResultResponse.inventoryItem
        if (inventoryItem != null) {
            qrResult.inventoryItem = InventoryDtoAdapter().createInventory(inventoryItem)
        }

        val sbCode = qrResultResponse.sbqrCode
        if (sbCode != null) {
            // accountNumber is required when an SB code is present.
            qrResult.sbqrCode = SBQRCode(
                    accountNumber = sbCode.accountNumber!!,
                    address = sbCode.address,
                    lastName = sbCode.lastName,
                    location = sbCode.location?.let {
                        locationDtoAdapter.createLocation(it)
                    }
            )
        }

        return qrResult
    }
}
