/*
 * Gson-mapped amount and currency code, read from JSON keys amount and currency_code.
 */
package org.zalvelix.common.model.payment

import com.google.gson.annotations.SerializedName

data class GooglePaymentInfo(
        @SerializedName("amount")
        private var price: Int = 0,
        @SerializedName("currency_code")
        private var currencyCode: String? = null
)
