/*
 * Gson wrapper nesting one PaymentMethod under the JSON key payment_method.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

internal data class StorePaymentMethod(
        @SerializedName("payment_method") private var paymentMethod: PaymentMethod
)
