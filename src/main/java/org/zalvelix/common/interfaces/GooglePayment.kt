/*
 * Payment contract covering a readiness check, preparation, and display of payment info under a
 * caller-given request code.
 */
package org.zalvelix.common.interfaces

import org.zalvelix.common.model.payment.GooglePaymentInfo

interface GooglePayment {

    fun isReadyToPay(): Boolean

    fun prepare()

    fun showGooglePayment(info: GooglePaymentInfo, requestCode: Int)

    companion object

}
