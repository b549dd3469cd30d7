/*
 * Pairs a type string with a payment method id, which Gson writes under the JSON keys type and
 * payment_method_id.
 */
package org.zalvelix.smartbcapi.api.request

import com.google.gson.annotations.SerializedName

data class TransactionRequest(@SerializedName("type") private val type: String, @SerializedName("payment_method_id") private val paymentMethodId: Int) {
    companion object
}
