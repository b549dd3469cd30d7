/*
 * Exposes the cached image files as a list of File objects.
 */
package org.zalvelix.common.interfaces.android

import java.io.File

interface FileSystem {
    val cachedImages: List<File>
}
