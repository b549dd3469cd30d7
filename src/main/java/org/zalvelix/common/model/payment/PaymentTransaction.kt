/*
 * Gson-mapped wrapper for a transaction id from JSON key tx_id.
 */
package org.zalvelix.common.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentTransaction(
        @SerializedName("tx_id") private var id: String? = null
)
