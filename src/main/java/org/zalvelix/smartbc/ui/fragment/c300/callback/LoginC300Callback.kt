/*
 * Lets the login screen tell its host that login succeeded.
 */
package org.zalvelix.smartbc.ui.fragment.c300.callback

interface LoginC300Callback {
    fun onLoginSuccessful()
}
