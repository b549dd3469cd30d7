/*
 * Carries an integer error code and message, plus optional data set only by the three-argument
 * constructor.
 */
package org.zalvelix.common.exception

class FiscalPrinterException : Exception {

    val errorCode: Int
    var data: Any? = null
        private set

    constructor(errorCode: Int, errorMessage: String) : super(errorMessage) {
        this.errorCode = errorCode
    }

    constructor(data: Any?, errorCode: Int, errorMessage: String) : this(errorCode, errorMessage) {
        this.data = data
    }

}
