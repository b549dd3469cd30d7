/*
 * Gson-mapped payment response: a private method name and the Paymo settings from
 * payment_settings.
 */
package org.zalvelix.common.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentResult(
        @SerializedName("payment_method") private val paymentMethod: String? = null,
        @SerializedName("payment_settings") val paymentParams: PaymentParamsPaymo? = null
)
