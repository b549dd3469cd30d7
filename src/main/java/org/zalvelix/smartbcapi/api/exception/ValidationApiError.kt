/*
 * Exception that carries an optional message and the optional name of the field it refers to.
 */
package org.zalvelix.smartbcapi.api.exception

class ValidationApiError(msg: String?, val field: String?) : Exception(msg) {
  companion object {
    private const val serialVersionUID = 1L
  }
}
