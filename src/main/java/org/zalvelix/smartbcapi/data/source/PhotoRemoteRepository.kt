/*
 * Fetches photo records for a list of ids in one synchronous request and converts each parsed
 * result into a Photo through a reused PhotoDtoAdapter.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.PhotoDataSource
import org.zalvelix.common.model.Photo
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.PhotoDtoAdapter
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class PhotoRemoteRepository(
        private val api: SmartSpaceService,
        retrofit: Retrofit
)  : RemoteDataSourceParser(retrofit), PhotoDataSource {

    private val photoDtoAdapter = PhotoDtoAdapter()

    override fun getPhotos(photoIds: List<Int>): List<Photo> {
        // Ids are joined with commas, so [4, 9] is sent as "4,9".
        val response = api.getFiles(photoIds.joinToString(separator = ",")).execute()
        val results = parseResult(response)
        return results.map { photoDtoAdapter.create(it) }
    }
}
