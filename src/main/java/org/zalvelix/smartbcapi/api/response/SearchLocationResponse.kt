/*
 * Holds a location search result: an optional address list and an optional location. Every field
 * is a read-only val that stays null unless deserialization fills it.
 */
package org.zalvelix.smartbcapi.api.response

class SearchLocationResponse {
    val addresses: List<AddressResponse>? = null
    val location: LocationResponse? = null

    class AddressResponse{
        val fullName: String? = null
        val fiasId: String? = null
        val fiasLevel: String? = null
        val regionId: String? = null
        val areaId: String? = null
        val cityId: String? = null
        val settlementId: String? = null
        val streetId: String? = null
        val flat: String? = null
    }

}
