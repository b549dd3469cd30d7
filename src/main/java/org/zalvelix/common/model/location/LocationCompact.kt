/*
 * Gives a lighter location made only of id, name and parent names, built directly or copied from a
 * full Location. It works both as a Parcelable and through Java serialization.
 * ActivityParamsLocationCompact writes these same three fields first and then its providers.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

import com.google.common.base.Joiner

import java.io.Serializable

open class LocationCompact : Parcelable, Serializable {

    val id: Long
    val name: String
    val parentNames: List<String>

    constructor(id: Long, name: String, parentNames: List<String>) {
        this.id = id
        this.name = name
        this.parentNames = parentNames
    }

    /**
     * Keeps a reference to the Location's parentNames list rather than building a new one.
     */
    constructor(location: Location) {
        id = location.id
        name = location.name
        parentNames = location.parentNames
    }

    /**
     * Same rule as Location.fullName: parents ["A", "B"] and name "C" give "A, B, C", and with no
     * parents just the name.
     */
    val fullName: String
        get() = if (parentNames.isEmpty()) name else Joiner.on(", ").join(parentNames) + ", " + name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeStringList(parentNames)
    }

    /**
     * Reads in writeToParcel's order. CREATOR always builds this base class, so a subclass needs
     * its own CREATOR to come back as the subclass.
     */
    constructor(source: Parcel) {
        id = source.readLong()
        name = source.readString()
        parentNames = source.createStringArrayList()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationCompact> = object : Parcelable.Creator<LocationCompact> {
            override fun createFromParcel(source: Parcel): LocationCompact {
                return LocationCompact(source)
            }

            override fun newArray(size: Int): Array<LocationCompact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
