package org.zalvelix.smartbc.usecase

import java.io.IOException

import jpos.JposException

import org.zalvelix.common.interfaces.ExceptionCallback
import org.zalvelix.common.utils.Log

/**
 * USE CASE is an entry point to the business logic.
 * it represents a common abstraction of a job, which we want to do with business logic.
 * Use case is a small block which we want to delegate to some thread, or we want to cancel
 * in the middle of the execution for some reason.
 */
abstract class UseCase<Q : UseCase.RequestValues, P> : Cancellable {

    /**
     * With no callback set, onSuccess and onError return null and do nothing.
     */
    private var callback: ExceptionCallback<in P>? = null

    /**
     * Volatile because cancel is called from the caller's thread while the worker thread reads the
     * flag.
     */
    @Volatile
    private var cancelled: Boolean = false

    fun getCancelled(): Boolean {
        return cancelled
    }

    internal fun setCallback(callback: ExceptionCallback<in P>?) {
        this.callback = callback
    }

    /**
     * Open so InterceptableUseCase can route errors before the callback.
     */
    internal open fun onError(e: Exception): Unit? = callback?.onException(e)

    internal fun onSuccess(o: P): Unit? = callback?.onSuccess(o)

    @Throws(IOException::class, JposException::class)
    abstract fun execute(requestValues: Q): P

    /**
     * Request Values always required for every UseCase (but it can be zero values)
     */
    interface RequestValues

    /**
     * The flag is never reset, so a cancelled instance stays cancelled if submitted again.
     */
    override fun cancel() {
        when (cancelled) {
            false -> {
                this.cancelled = true
                Log.i("task is cancelled")
            }
            else -> {
                Log.i("task is already cancelled")
            }
        }
    }

    override val isCancelled: Boolean
        get() = cancelled

    /**
     * Swallows any Exception and logs only its message; Errors still propagate.
     */
    fun silentCall(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Log.w("swallow exception inside of the safe call: ${e.message}")
        }
    }
}
