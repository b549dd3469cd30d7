/*
 * Hands an exception to intercept, which returns a Boolean for the caller to act on.
 */
package org.zalvelix.common.interfaces

interface ErrorInterceptor {
    fun intercept(exception: Exception): Boolean
}
