/*
 * Declares a payment launcher typed by a PaymentParams subtype, which reports failures through its
 * nested callback.
 */
package org.zalvelix.common.utils.payment

interface ExternalPayment<in T: PaymentParams> {
    fun launchExternalPayment(params : T, callback: PaymentCallback)

    interface PaymentCallback {
        fun  onExternalMethodFail(exception: Exception)
    }
}
