/*
 * Holds only the social network name, with no access token beside it.
 */
package org.zalvelix.smartbcapi.api.request

data class DetachSocialRequest(
        val socialNetwork:String
)
