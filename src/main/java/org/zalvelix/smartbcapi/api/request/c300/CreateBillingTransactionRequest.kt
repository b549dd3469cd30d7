/*
 * Request holder with three string fields and a single-precision Float value.
 */
package org.zalvelix.smartbcapi.api.request.c300

data class CreateBillingTransactionRequest(
        val accrual: String,
        val doc: String,
        val sectorCode: String,
        val value: Float

)
