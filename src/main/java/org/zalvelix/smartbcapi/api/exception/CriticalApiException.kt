/*
 * Exception built from either a message alone or a code alone, each handed straight to the
 * matching AbstractApiException constructor.
 */
package org.zalvelix.smartbcapi.api.exception

import org.zalvelix.common.exception.AbstractApiException

class CriticalApiException : AbstractApiException {
  constructor(errorMessage: String) : super(errorMessage)
  constructor(code: Int) : super(code)

  companion object {
    private const val serialVersionUID = 1L
  }

}
