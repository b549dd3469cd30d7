/*
 * Screen contract for SMS code entry: code length, confirm and request errors, and the resend
 * button.
 */
package org.zalvelix.prodom.ui.view

interface SmsCodeProdomView {
    fun setCodeLength(codeLength: Int)
    fun showConfirmError(error: Exception)
    fun showRequestError(error: Exception)
    fun showResendBtn()
    fun hideResendBtn()
}
