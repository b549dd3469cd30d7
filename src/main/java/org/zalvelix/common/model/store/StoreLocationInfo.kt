/*
 * Wraps a StoreLocation under the JSON key location. The secondary constructor converts a Location
 * first.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.location.Location

data class StoreLocationInfo(@field:SerializedName("location") private var location: StoreLocation) {
    constructor(location: Location) : this(StoreLocation(location))
}
