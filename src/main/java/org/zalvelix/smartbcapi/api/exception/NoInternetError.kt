/*
 * IOException subtype with no message, so IOException handlers also catch it.
 */
package org.zalvelix.smartbcapi.api.exception

import java.io.IOException

class NoInternetError : IOException() {
  companion object {
    private const val serialVersionUID = 1L
  }
}
