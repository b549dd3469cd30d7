/*
 * Exception with no message or fields; its type alone signals the condition.
 */
package org.zalvelix.smartbcapi.api.exception

class UnableToParseServerAnswerException : Exception() {
  companion object {
    private const val serialVersionUID = 1L
  }
}
