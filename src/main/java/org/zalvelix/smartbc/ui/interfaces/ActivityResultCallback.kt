package org.zalvelix.smartbc.ui.interfaces

import android.content.Intent

interface ActivityResultCallback {
    /**
     * The result Intent is non-null, so callers must always supply one.
     */
    fun onResult(result: Intent)

    companion object
}
