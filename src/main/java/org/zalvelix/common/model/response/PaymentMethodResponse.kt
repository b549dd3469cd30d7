/*
 * Gson model of one payment method, its commission and the user's saved cards.
 */
package org.zalvelix.common.model.response

import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("method")
        var method: String? = null,

        @SerializedName("commission_amount")
        var commission: Long? = null,

        @SerializedName("user_cards")
        var bankCards: Array<Card>? = null,

        @SerializedName("name")
        var name: String? = null
) {

    data class Card(

            @SerializedName("id")
            var id: String? = null,

            @SerializedName("masked_pan")
            var maskedPan: String? = null,

            @SerializedName("expiration")
            var expiration: String? = null,

            @SerializedName("cardholder")
            var cardholder: String? = null,

            @SerializedName("by_default")
            var lastPaid: Boolean = false
    )

    companion object
}
