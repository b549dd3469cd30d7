package org.zalvelix.smartbc.ui.interfaces

import android.content.Intent

interface ActivityResultCallback {
    /**
     * The result Intent may be null when there is nothing to hand back.
     */
    fun onResult(result: Intent?)

    companion object
}
