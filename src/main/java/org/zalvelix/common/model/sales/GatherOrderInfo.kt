/*
 * Wraps an order with an optional sound category and display text; both may stay null.
 */
package org.zalvelix.common.model.sales

data class GatherOrderInfo(val orderInfo: OrderInfo,
                           var soundType: SoundType? = null,
                           var textToDisplay: String? = null) {

    enum class SoundType {
        EXCEPTION, CRITICAL
    }
}
