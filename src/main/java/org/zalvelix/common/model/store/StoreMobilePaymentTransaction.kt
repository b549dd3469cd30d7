/*
 * Gson-mapped payment token models: the outer class wraps one SignedData under the JSON key token,
 * and GooglePaymentTransactionInfo holds a signature, protocol version and signed message, of
 * which only signedMessage is readable from Kotlin.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

data class StoreMobilePaymentTransaction(
        @SerializedName("token") private val token: SignedData
) {

    data class SignedData(
            @SerializedName("encryptedMessage") private var encryptedMessage: String? = null,
            @SerializedName("ephemeralPublicKey") private var ephemeralPublicKey: String? = null,
            @SerializedName("tag") private var tag: String? = null
    )

    data class GooglePaymentTransactionInfo(
            @SerializedName("signature") private var signature: String? = null,
            @SerializedName("protocolVersion") private var protocolVersion: String? = null,
            @SerializedName("signedMessage") val signedMessage: String? = null
    )
}
