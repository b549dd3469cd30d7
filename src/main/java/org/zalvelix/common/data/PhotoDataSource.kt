/*
 * Declares one call fetching photos for a list of Int ids; it declares IOException.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.Photo

interface PhotoDataSource {

    @Throws(IOException::class)
    fun getPhotos(ids: List<Int>): List<Photo>
}
