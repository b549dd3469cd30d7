/*
 * Exception carrying only an optional message; it adds nothing beyond a fixed serial version
 * identifier.
 */
package org.zalvelix.common.exception

class UnauthorizedC300ApiException(message: String?) : Exception(message) {
    companion object {

        /**
         * generated serial version identifier
         */
        private const val serialVersionUID = 1L
    }
}
