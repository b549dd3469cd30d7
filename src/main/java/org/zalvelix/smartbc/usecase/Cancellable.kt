/*
 * Contract for stopping a submitted task and asking whether it was stopped.
 */
package org.zalvelix.smartbc.usecase

interface Cancellable {

    fun cancel()

    val isCancelled: Boolean
}
