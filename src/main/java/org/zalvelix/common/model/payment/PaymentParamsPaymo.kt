/*
 * Gson-mapped payment settings, kept as a PaymentParams subtype. They cover API and crypto keys,
 * transaction id, amount, name, description, extra key-value payment data, phone and email.
 */
package org.zalvelix.common.model.payment

import com.google.gson.annotations.SerializedName
import org.zalvelix.common.utils.payment.PaymentParams

/**
 * Every field is a private var with a default, so Gson can fill it from JSON. Data-class equality
 * still compares all nine.
 */
data class PaymentParamsPaymo(
		@SerializedName("api_key") private var apiKey: String? = null,
		@SerializedName("crypto_key") private var cryptoKey: String? = null,
		@SerializedName("tx_id") private var transactionId: String? = null,
		@SerializedName("amount") private var price: Long = 0,
		@SerializedName("payment_name") private var paymentName: String? = null,
		@SerializedName("payment_description") private var paymentDescription: String? = null,
		@SerializedName("payment_data") private var paymentData: HashMap<String, String>? = null,
		@SerializedName("phone") private var phone: String? = null,
		@SerializedName("email") private var email: String? = null
) : PaymentParams()
