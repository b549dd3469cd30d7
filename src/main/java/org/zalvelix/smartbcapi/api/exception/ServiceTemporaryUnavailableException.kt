package org.zalvelix.smartbcapi.api.exception

/**
 * Temporary API error with the 503 status code.
 */
class ServiceTemporaryUnavailableException : TemporaryApiException(503) {
  /**
   * Fixed serialVersionUID keeps serialized instances compatible across builds.
   */
  companion object {
    private const val serialVersionUID = 1L
  }
}
