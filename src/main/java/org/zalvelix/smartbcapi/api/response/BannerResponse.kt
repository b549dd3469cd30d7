/*
 * Banner summary: an Int id plus nullable name, title and thumbnail URL.
 */
package org.zalvelix.smartbcapi.api.response

data class BannerResponse(
        val id: Int,
        val name: String?,
        val title: String?,
        val thumbnailUrl: String?
)
