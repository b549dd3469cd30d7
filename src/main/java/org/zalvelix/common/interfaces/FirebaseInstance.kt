/*
 * Exposes a token string and a method to invalidate that token.
 */
package org.zalvelix.common.interfaces

interface FirebaseInstance {
    val token: String

    fun invalidateToken()
}
