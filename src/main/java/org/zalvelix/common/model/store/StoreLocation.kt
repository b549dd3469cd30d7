/*
 * Gson-serializable form of a location's id, name and parent names. It is built field by field or
 * copied from a Location.
 */
package org.zalvelix.common.model.store

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.location.Location

data class StoreLocation(@field:SerializedName("id") private var id: Long,
                         @field:SerializedName("name") private var name: String,
                         @field:SerializedName("parent_names") private var parentNames: List<String>) {
    constructor(location: Location) : this(location.id, location.name, location.parentNames)
}
