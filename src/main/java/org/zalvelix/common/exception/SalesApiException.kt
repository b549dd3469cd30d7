/*
 * Exception pairing an integer error code with its message, both fixed at construction.
 */
package org.zalvelix.common.exception

class SalesApiException(val errorCode: Int, errorMessage: String) : Exception(errorMessage)
