/*
 * Deletes cached images older than one day, logs each decision and returns true when it finishes.
 * A file is skipped if it no longer exists or was modified within the lifetime. A failed delete is
 * logged, not thrown, so the other files are still processed.
 */
package org.zalvelix.smartbc.usecase

import android.text.format.DateUtils

import org.zalvelix.common.interfaces.android.FileSystem
import org.zalvelix.common.utils.Log

class RemoveOldPhotosUseCase(private val fileSystem: FileSystem) : UseCase<NoRequestValues, Boolean>() {

    override fun execute(requestValues: NoRequestValues): Boolean {

        Log.d("Checking unused photos...")

        val files = fileSystem.cachedImages

        if (files.size > 0) {
            Log.d("Found unused photos: Try to delete each one")
            files.forEach {
                if (it.exists()) {
                    // Age is the current time minus the last-modified time; for example, a file
                    // touched 25 hours ago is 90,000,000 ms old, more than the 86,400,000 ms
                    // lifetime, so it is deleted.
                    if (System.currentTimeMillis() - it.lastModified() > PHOTO_LIFETIME) {
                        if (it.delete()) {
                            Log.d("Unused photo deleted successfully: path=" + it.absolutePath)
                        } else {
                            Log.d("Unused photo cannot be deleted: path=" + it.absolutePath)
                        }
                    } else {
                        Log.d("Interrupted unused photo deletion: Allowed life time is not expired for file by path=" + it.absolutePath)
                    }
                } else {
                    Log.d("Interrupted unused photo deletion: There is no file by path=" + it.absolutePath)
                }
            }
        } else {
            Log.d("Not found unused photos")
        }

        Log.d("Checking unused photos finished")

        return true
    }

    companion object {
        private val PHOTO_LIFETIME = DateUtils.DAY_IN_MILLIS
    }
}
