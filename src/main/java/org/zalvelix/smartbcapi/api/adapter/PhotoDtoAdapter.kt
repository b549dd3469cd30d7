package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.Photo
import org.zalvelix.smartbcapi.api.response.PhotoResponse

class PhotoDtoAdapter {
    /**
     * uploaded becomes serverTimestamp and url becomes serverUrl. The other fields copy across by
     * name.
     */
    fun create(photoResponse: PhotoResponse): Photo {
        return Photo(
                id = photoResponse.id,
                path = photoResponse.path,
                name = photoResponse.name,
                serverTimestamp = photoResponse.uploaded,
                serverUrl = photoResponse.url
        )
    }
}
