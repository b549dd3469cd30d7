/*
 * Screen operations AccountC300Presenter calls to pick the account fragment.
 */
package org.zalvelix.smartbc.ui.activity.c300

interface AccountC300View {
    fun displayLoginFragment(login: String?, pwd: String?, statusCode: Int)
    fun displayRegisterFragment()
}
