/*
 * A photo record with storage path, name, upload flag and url. Its equality compares every field.
 */
package org.zalvelix.smartbcapi.api.response

data class PhotoResponse(
        val id: Long = 0,
        val path: String? = null,
        val name: String? = null,
        val uploaded: Boolean = false,
        val url: String? = null
)
