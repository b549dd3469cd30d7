/*
 * Looks up a location by id, returning null-capable results, and reports whether a sub-location
 * was selected or none exists.
 */
package org.zalvelix.common.interfaces.location

import org.zalvelix.common.model.location.Location

interface LocationCallbacks {

    fun getLocationBy(locationId: Long): Location?

    fun onSubLocationSelected(location: Location)

    fun onSubLocationsAbsence(location: Location)

}
