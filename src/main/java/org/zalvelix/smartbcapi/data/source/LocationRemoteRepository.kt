/*
 * Loads and changes location data through blocking calls on SmartSpaceService: each method builds
 * a request, runs it with execute() on the calling thread, hands the response to the inherited
 * parseResult, and turns the parsed DTOs into common model objects through one shared
 * LocationDtoAdapter. Several lookups read the settings source on every call to decide whether to
 * attach a management company id, so a settings change applies from the next request on. Verify
 * and delete calls report success from the HTTP response rather than from the parsed body.
 */
package org.zalvelix.smartbcapi.data.source

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.data.SettingsDataSource
import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.SearchLocationResult
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.LocationDtoAdapter
import org.zalvelix.smartbcapi.api.request.VerificationRequest
import org.zalvelix.smartbcapi.api.request.VerifyAddressRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

class LocationRemoteRepository(
        private val settingsDataSource: SettingsDataSource,
        private val api: SmartSpaceService,
        retrofit: Retrofit
) : RemoteDataSourceParser(retrofit), LocationDataSource {

    /**
     * One adapter instance is reused for every location and search conversion in this repository.
     */
    private val locationDtoAdapter = LocationDtoAdapter()

    override fun getAllBusinessCenters(): List<Location> {
        // Both stay null unless the setting is on; then the company id is sent with a false flag,
        // so with the setting on and id 12 the call gets (false, 12), and with it off (null,
        // null).
        var managementCompanyId: Int? = null
        var sendManagementId: Boolean? = null
        if (settingsDataSource.shouldSendCompanyManagementId()) {
            managementCompanyId = settingsDataSource.managementCompanyId()
            sendManagementId = false
        }
        val response = api.getBusinessCenters(null, null, sendManagementId, managementCompanyId).execute()
        val results = parseResult(response)
        return results.map { locationDtoAdapter.createLocation(it) }
    }

    override fun getSuggestedBusinessCenters(position: GeoPosition?): List<Location> {
        // A null position leaves both coordinates null; the doubles are narrowed to Float for this
        // request, keeping only about seven significant digits.
        val latitude = position?.latitude?.toFloat()
        val longitude = position?.longitude?.toFloat()
        val managementCompanyId: Int?
        if (settingsDataSource.shouldSendCompanyManagementId()) {
            managementCompanyId = settingsDataSource.managementCompanyId()
        } else {
            managementCompanyId = null
        }
        val response = api.getSuggestedLocations(latitude, longitude, managementCompanyId).execute()
        val results = parseResult(response)
        return results.map { locationDtoAdapter.createLocation(it) }
    }

    /**
     * Only location.id is used; the rest of the passed object is ignored and a freshly loaded
     * Location is returned.
     */
    override fun getSubLocations(location: Location, offsetFirst: Boolean): Location {
        return getLocationById(location.id, offsetFirst)
    }

    override fun getLocationById(locationId: Long, offsetFirst: Boolean): Location {
        var managementCompanyId: Int? = null
        // The flag starts as offsetFirst and is forced to false when the company id is attached:
        // offsetFirst true with the setting off sends (true, null), with it on sends (false, id).
        var sendManagementId: Boolean? = offsetFirst
        if (settingsDataSource.shouldSendCompanyManagementId()) {
            managementCompanyId = settingsDataSource.managementCompanyId()
            sendManagementId = false
        }
        val response = api.getLocations(locationId, null, null, null, sendManagementId, managementCompanyId).execute()
        val result = parseResult(response)
        return locationDtoAdapter.createLocation(result)
    }

    /**
     * A null locationId is passed to the request as is; the company id follows the same settings
     * rule as the lookups above.
     */
    override fun getVerifiableLocations(locationId: Long?): Location {
        val managementCompanyId = if (settingsDataSource.shouldSendCompanyManagementId()) {
            settingsDataSource.managementCompanyId()
        } else {
            null
        }
        val response = api.getVerifiableLocations(locationId, managementCompanyId).execute()
        val result = parseResult(response)
        return locationDtoAdapter.createLocation(result)
    }

    override fun getInsalesLocations(locationId: Long?): Location {
        val managementCompanyId = if (settingsDataSource.shouldSendCompanyManagementId()) {
            settingsDataSource.managementCompanyId()
        } else {
            null
        }
        val response = api.getInsalesLocations(locationId, managementCompanyId).execute()
        val result = parseResult(response)
        return locationDtoAdapter.createLocation(result)
    }

    /**
     * Unlike the neighbouring lookups, this one never consults settings, so no company id is sent.
     */
    override fun getCommonLocations(locationId: Long?): Location {
        val call = api.getCommonLocations(locationId)
        val response = call.execute()
        val result = parseResult(response)
        return locationDtoAdapter.createLocation(result)
    }

    /**
     * The parsed list is returned directly, with no adapter conversion.
     */
    override fun getActivities(locationId: Long): List<Activity> {
        val call = api.getActivities(locationId)
        val response = call.execute()
        return parseResult(response)
    }

    /**
     * The parsed body is discarded; the return value comes only from response.isSuccessful.
     */
    override fun verifyLocation(location: Location, confirmationMessage: String?, verificationCode: String?): Boolean {
        val verificationRequest = VerificationRequest(confirmationMessage, verificationCode)
        val response = api.verifyLocation(location.id, verificationRequest).execute()
        parseResult(response)
        return response.isSuccessful
    }

    /**
     * Only the address part is set by name, so the address text and confirmation message travel
     * inside VerifyAddressRequest and no verification code is passed here.
     */
    override fun verifyLocationByAddress(location: Location, address: String, confirmationMessage: String?): Boolean {
        val verificationRequest = VerificationRequest(
                address = VerifyAddressRequest(address, confirmationMessage)
        )
        val response = api.verifyLocation(location.id, verificationRequest).execute()
        parseResult(response)
        return response.isSuccessful
    }

    /**
     * Same pattern as verification: the success flag, not the parsed body, is returned.
     */
    override fun deleteVerifiedLocation(locationId: Long): Boolean {
        val response = api.deleteVerifiedLocation(locationId).execute()
        parseResult(response)
        return response.isSuccessful
    }

    override fun deleteUserLocation(locationId: Long): Boolean {
        val response = api.deleteUserLocation(locationId).execute()
        parseResult(response)
        return response.isSuccessful
    }

    override fun getLocationList(locationIds: List<Long>): List<Location> {
        // Ids are sent as one comma-separated string, for example [3, 7] becomes "3,7".
        val response = api.getLocationList(locationIds.joinToString(separator = ",")).execute()
        val results = parseResult(response)
        return results.map { locationDtoAdapter.createLocation(it) }
    }

    /**
     * The query is trimmed for the request, but the untrimmed searchQuery is what the adapter
     * receives with the result; a missing position or address leaves the matching parameters null.
     */
    override fun searchLocation(searchQuery: String, position: GeoPosition?, currentLocation: Address?): SearchLocationResult {
        val response = api.searchLocation(
                searchQuery.trim(),
                position?.latitude,
                position?.longitude,
                currentLocation?.fiasLevel,
                currentLocation?.fiasId,
                currentLocation?.regionId,
                currentLocation?.areaId,
                currentLocation?.cityId,
                currentLocation?.settlementId,
                currentLocation?.streetId
        ).execute()
        val result = parseResult(response)
        return locationDtoAdapter.createSearchLocationResult(searchQuery, result)
    }

    override fun getBanners(locationId: Long): List<BannerAction> {
        // The platform is fixed to "android". Each banner's name, title and thumbnailUrl are
        // asserted non-null with !!, so one missing value throws NullPointerException and no
        // banners are returned.
        val response = api.getBanners(locationId, "android").execute()
        val result = parseResult(response)
        return result.map {
            BannerAction(it.id, it.name!!, it.title!!, it.thumbnailUrl!!)
        }
    }
}
