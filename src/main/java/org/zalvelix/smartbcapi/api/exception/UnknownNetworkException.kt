/*
 * TemporaryApiException subtype that forwards the caller's code unchanged to its parent.
 */
package org.zalvelix.smartbcapi.api.exception

class UnknownNetworkException(code: Int) : TemporaryApiException(code) {
  companion object {
    private const val serialVersionUID = 1L
  }
}
