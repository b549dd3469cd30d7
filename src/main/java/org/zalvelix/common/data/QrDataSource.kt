/*
 * Declares scanning a QR code string into a result and attaching a code to a location id; both
 * declare IOException.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.QrResult

interface QrDataSource {
    @Throws(IOException::class)
    fun scanQrCode(code: String): QrResult

    @Throws(IOException::class)
    fun attachQrCode(code: String, locationId: Long)
}
