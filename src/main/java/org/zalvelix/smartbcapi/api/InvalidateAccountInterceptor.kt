/*
 * Turns an invalid-session API error into a logout notification and leaves every other exception
 * unhandled.
 */
package org.zalvelix.smartbcapi.api

import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.OnLogoutListener
import org.zalvelix.smartbcapi.api.exception.InvalidSessionApiException

class InvalidateAccountInterceptor(private val logoutListener: OnLogoutListener): ErrorInterceptor {
    /**
     * Returns true only after calling onInvalidated for an InvalidSessionApiException, and false
     * for everything else.
     */
    override fun intercept(e: Exception): Boolean {
        if (e is InvalidSessionApiException) {
            logoutListener.onInvalidated()
            return true
        }
        return false
    }
}
