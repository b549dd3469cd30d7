package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.common.exception.AbstractApiException

/**
 * Unlike [CriticalApiException] this exception is about non-critical, recoverable error
 */
open class TemporaryApiException(code: Int) : AbstractApiException(code) {
  /**
   * Fixed serialVersionUID keeps serialized instances compatible across builds.
   */
  companion object {
    private const val serialVersionUID = 1L
  }
}
