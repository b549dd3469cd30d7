/*
 * Declares location calls: banners and activities for a location, business center lists, search,
 * verification by id or by address, sub-locations and deletion of user or verified locations. All
 * but searchLocation declare IOException. Several lookups taking a parent or location id return
 * one Location, not a list.
 */
package org.zalvelix.common.data

import java.io.IOException

import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.location.Address
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.SearchLocationResult

interface LocationDataSource {

    @Throws(IOException::class)
    fun getBanners(locationId: Long): List<BannerAction>

    /**
     * notVerified is a flag the caller must always pass.
     */
    @Throws(IOException::class)
    fun getLocationById(locationId: Long, notVerified: Boolean): Location

    /**
     * parentId may be null; the result is a single Location.
     */
    @Throws(IOException::class)
    fun getVerifiableLocations(parentId: Long?): Location

    /**
     * locationCoordinates may be null.
     */
    @Throws(IOException::class)
    fun getSuggestedBusinessCenters(locationCoordinates: GeoPosition?): List<Location>

    @Throws(IOException::class)
    fun getAllBusinessCenters(): List<Location>

    /**
     * Declares no IOException; origin is required while distanceFrom and range may be null.
     */
    fun searchLocation(origin: String, distanceFrom: GeoPosition?, range: Address?): SearchLocationResult

    /**
     * locationId and login may both be null.
     */
    @Throws(IOException::class)
    fun verifyLocation(location: Location, locationId: String?, login: String?): Boolean

    /**
     * officeAddress may be null while streetAddress is required.
     */
    @Throws(IOException::class)
    fun verifyLocationByAddress(location: Location, streetAddress: String, officeAddress: String?): Boolean

    @Throws(IOException::class)
    fun getLocationList(locationIds: List<Long>): List<Location>

    @Throws(IOException::class)
    fun getActivities(locationId: Long): List<Activity>

    @Throws(IOException::class)
    fun getInsalesLocations(locationId: Long?): Location

    @Throws(IOException::class)
    fun getCommonLocations(locationId: Long?): Location

    /**
     * active is a flag the caller must always pass; one Location is returned.
     */
    @Throws(IOException::class)
    fun getSubLocations(parent: Location, active: Boolean): Location

    /**
     * deleteUserLocation and deleteVerifiedLocation both take a Long id and report a Boolean.
     */
    @Throws(IOException::class)
    fun deleteUserLocation(locationId: Long): Boolean

    @Throws(IOException::class)
    fun deleteVerifiedLocation (locationId: Long): Boolean
}
