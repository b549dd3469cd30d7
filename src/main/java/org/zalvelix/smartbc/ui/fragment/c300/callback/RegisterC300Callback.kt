/*
 * Lets the registration screen report its outcome, with the email, to its host.
 */
package org.zalvelix.smartbc.ui.fragment.c300.callback

interface RegisterC300Callback {
    fun onRegisterCompleted(email: String?)
    fun onAlreadyRegistered(email: String?)
}
