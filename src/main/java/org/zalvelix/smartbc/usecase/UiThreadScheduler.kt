/*
 * Runs tasks on the Android main thread, directly when the caller is already on it and otherwise
 * by posting to a main-looper handler, so calls from the main thread run synchronously.
 */
package org.zalvelix.smartbc.usecase

import android.os.Handler
import android.os.Looper

import org.zalvelix.common.utils.Log

class UiThreadScheduler : TaskScheduler {

    private val uiHandler: Handler

    init {
        uiHandler = Handler(Looper.getMainLooper())
    }

    override fun execute(runnable: Runnable) {
        Log.d("run task on UI scheduler")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.post(runnable)
        }
    }
}
