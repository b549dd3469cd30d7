/*
 * Reports an outcome either as a typed result through onSuccess or as an exception through
 * onException.
 */
package org.zalvelix.common.interfaces

interface ExceptionCallback<in TArg> {
    fun onSuccess(result: TArg)
    fun onException(exception: Exception)
}
