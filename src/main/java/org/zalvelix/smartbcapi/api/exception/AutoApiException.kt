/*
 * Exception that passes all three AbstractApiException arguments through unchanged: status, code
 * and message.
 */
package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.common.exception.AbstractApiException

class AutoApiException(status: Int, code: Int, errorMessage: String) : AbstractApiException(status, code, errorMessage) {
  companion object {
    private const val serialVersionUID = 1L
  }
}
