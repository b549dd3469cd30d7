package org.zalvelix.common.exception

/**
 * Abstract Exception for all API types.
 *
 *
 * Such exception can provide detailed description of error and
 * error codes are persisted between each API
 */
abstract class AbstractApiException : Exception {

    /**
     * -1 marks a code the chosen constructor did not set. Only httpCode stays publicly writable.
     */
    var httpCode = -1
    var errorCode = -1
        private set
    var errorMessage = ""
        private set

    /**
     * Constructor for HTTP Errors like error 401 or 500
     */
    constructor(httpCode: Int) : super("error: $httpCode") {
        this.httpCode = httpCode
    }

    /**
     * Constructor for HTTP Errors like error 401 or 500 and API error codes
     */
    constructor(httpCode: Int, errorCode: Int, errorMessage: String) : super(errorMessage) {
        this.httpCode = httpCode
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

    /**
     * Leaves httpCode and errorCode at -1.
     */
    constructor(errorMessage: String) : super(errorMessage) {
        this.errorMessage = errorMessage
    }

    /**
     * Unset fields print as-is, e.g. httpStatusCode="-1"; errorCode="-1" for a message-only error.
     */
    override fun toString(): String {
        return ("[" + javaClass.simpleName + "] : {"
                + "httpStatusCode=\"" + httpCode + "\""
                + "; errorCode=\"" + errorCode + "\""
                + "; errorMessage=\"" + errorMessage + "\""
                + "; }")
    }
}
