/*
 * Turns location-related API responses into the common location models: full locations with nested
 * children, compact locations, the user's own locations and address search results. createLocation
 * is the core: it calls itself for each child so the whole subtree is converted, and
 * createSearchLocationResult reuses it for the matched location. Fields read with !! are required;
 * a null there throws NullPointerException and aborts the whole conversion, while optional lists
 * fall back to empty and optional objects stay null.
 */
package org.zalvelix.smartbcapi.api.adapter

import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.ExternalServiceProvider
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.LocationCompact
import org.zalvelix.common.model.location.LocationType
import org.zalvelix.common.model.location.SearchLocationResult
import org.zalvelix.common.model.location.UserLocation
import org.zalvelix.smartbcapi.api.response.LocationCompactResponse
import org.zalvelix.smartbcapi.api.response.LocationResponse
import org.zalvelix.smartbcapi.api.response.SearchLocationResponse
import org.zalvelix.smartbcapi.api.response.UserLocationResponse

class LocationDtoAdapter {

    fun createLocation(response: LocationResponse): Location {
        // Recursion depth equals the tree depth; a null children list stays null in subLocations
        // rather than becoming empty, unlike parentNames below.
        val children = response.children
                ?.map { createLocation(it) }

        return Location(
                id = response.id,
                parentId = response.parentId,
                name = response.name!!,
                subLocations = children,
                hasChildren = response.hasChildren,
                parentNames = response.parentNames ?: emptyList(),
                locationType = response.locationType?.let { locationType ->
                    LocationType(
                            id = locationType.id,
                            nameRu = locationType.nameRu!!,
                            iconUrl = locationType.iconUrl,
                            isVerifiable = locationType.isVerifiable,
                            verificationParams = locationType.verificationParams
                    )
                },
                managementCompanyId = response.managementCompanyId,
                serviceProviders = response.serviceProviders?.map {
                    val service = it.service
                    val provider = it.data!!.provider
                    val baseUrl = it.data.baseUrl
                    ExternalServiceProvider(service!!, ExternalServiceProviderInfo(provider!!, baseUrl!!))
                } ?: listOf()
        )
    }

    /**
     * Only name is required; missing parentNames become an empty list.
     */
    fun createLocationCompact(response: LocationCompactResponse): LocationCompact {
        return LocationCompact(response.id, response.name!!, response.parentNames ?: emptyList())
    }

    /**
     * The response's fullName maps to parentNames. All other fields copy across by name.
     */
    fun createUserLocation(response: UserLocationResponse): UserLocation {
        // typeName, name, fullName and typeTitle must be present or this throws; ids and flags
        // copy unchanged.
        return UserLocation(
                id = response.id,
                typeName = response.typeName!!,
                name = response.name!!,
                parentNames = response.fullName!!,
                typeId = response.typeId,
                typeTitle = response.typeTitle!!,
                verified = response.verified,
                verifiable = response.verifiable
        )
    }

    /**
     * addresses is required, though an empty list is accepted; each address needs fullName and
     * fiasLevel. The optional location goes through createLocation with its whole subtree.
     */
    fun createSearchLocationResult(searchQuery: String, response: SearchLocationResponse): SearchLocationResult {
        return SearchLocationResult(
                searchQuery = searchQuery,
                addressList = response.addresses!!.map { address ->
                    Address(
                            fullName = address.fullName!!,
                            fiasId = address.fiasId,
                            fiasLevel = address.fiasLevel!!,
                            regionId = address.regionId,
                            areaId = address.areaId,
                            settlementId = address.settlementId,
                            cityId = address.cityId,
                            streetId = address.streetId,
                            flat = address.flat
                    )
                },
                location = response.location?.let {
                    createLocation(it)
                }
        )
    }

}
