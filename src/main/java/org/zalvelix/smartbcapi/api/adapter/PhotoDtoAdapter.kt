package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.Photo
import org.zalvelix.smartbcapi.api.response.PhotoResponse

class PhotoDtoAdapter {
    /**
     * path becomes srvPath and uploaded becomes isUploaded. The other fields copy across by
     * name.
     */
    fun create(photoResponse: PhotoResponse): Photo {
        return Photo(
                id = photoResponse.id,
                srvPath = photoResponse.path,
                name = photoResponse.name,
                isUploaded = photoResponse.uploaded,
                url = photoResponse.url
        )
    }
}
