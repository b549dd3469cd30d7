/*
 * Exception that always passes 400 as the first AbstractApiException argument, followed by the
 * caller's code and message.
 */
package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.common.exception.AbstractApiException

class ApiException(code: Int, errorMessage: String) : AbstractApiException(400, code, errorMessage) {
  companion object {
    private const val serialVersionUID = 1L
  }
}
