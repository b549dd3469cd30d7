/*
 * JSON payload carrying a product's id and QR code under product_id and qr_code, copied from a
 * StoreProduct.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

data class StoreProductInfo(
        @SerializedName("product_id") private var id: Long,
        @SerializedName("qr_code") private var qrCode: String
) {
    internal constructor(product: StoreProduct) : this(product.id, product.qrCode)
}
