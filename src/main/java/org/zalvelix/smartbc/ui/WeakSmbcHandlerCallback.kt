package org.zalvelix.smartbc.ui

/**
 * The contravariant T lets a callback for a supertype serve a subtype request. Results are
 * non-null.
 */
interface WeakSmbcHandlerCallback<in T : Any> {

    // Invoked when request completed;
    fun onRequestCompleted(result: T)

    // Invoked when an error occurred;
    fun onRequestError(e: Exception)
}
