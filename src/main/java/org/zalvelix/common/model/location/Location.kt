/*
 * Models a node in a location tree: its child locations, parent names, type, management company id
 * and external service providers. fullName and parentName build display text from the parent
 * names, and externalServiceProvider looks up provider info by service key. The whole tree is
 * parceled recursively, because subLocations are written as a typed list of Location and read back
 * through the same CREATOR.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

import com.google.common.base.Joiner

data class Location(
        val id: Long,
        val parentId: Long,
        val name: String,
        var subLocations: List<Location>?,
        val hasChildren: Boolean,
        val parentNames: List<String>,
        val locationType: LocationType?,
        val managementCompanyId: Int,
        private val serviceProviders: List<ExternalServiceProvider>
) : Parcelable {

    /**
     * Empty string when there are no parents, otherwise only the first entry.
     */
    val parentName: String
        get() = if (parentNames.isEmpty()) "" else parentNames[0]

    /**
     * Joins the parents in stored order, then the name, with ", ". Parents ["A", "B"] and name "C"
     * give "A, B, C".
     */
    val fullName: String
        get() = if (parentNames.isEmpty()) name else Joiner.on(separator).join(parentNames) + separator + name

    /**
     * False for both a null and an empty list. It checks the loaded list, unlike hasChildren,
     * which returns the stored flag.
     */
    fun hasSubLocations(): Boolean {
        return subLocations?.isNotEmpty() ?: false
    }

    fun hasChildren(): Boolean {
        return hasChildren
    }

    /**
     * Null when no provider has the key, or when several do, because singleOrNull treats
     * duplicates as no match.
     */
    fun externalServiceProvider(serviceName: String): ExternalServiceProviderInfo? {
        return serviceProviders.singleOrNull { it.service == serviceName }?.data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(parentId)
        dest.writeString(name)
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // null subLocations stays null after the round trip.
        dest.writeTypedList(subLocations)
        // Stored as 1 or 0 and read back by comparing with 1.
        dest.writeInt((if (hasChildren) 1 else 0))
        dest.writeStringList(parentNames)
        dest.writeParcelable(locationType, 0)
        dest.writeInt(managementCompanyId)
        dest.writeTypedList(serviceProviders)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Child locations are rebuilt
     * through this class's own CREATOR, recursing down the tree.
     */
    constructor(`in`: Parcel) : this(
            `in`.readLong(),
            `in`.readLong(),
            `in`.readString(),
            `in`.createTypedArrayList(CREATOR),
            `in`.readInt() == 1,
            `in`.createStringArrayList(),
            `in`.readParcelable<LocationType>(LocationType::class.java.classLoader),
            `in`.readInt(),
            `in`.createTypedArrayList(ExternalServiceProvider.CREATOR)
    )

    companion object {
        private val separator = ", "
        @JvmField val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location {
                return Location(source)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
