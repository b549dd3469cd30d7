/*
 * Represents a latitude/longitude pair that can travel in Android Parcels. writeToParcel writes it
 * as two doubles, and the Parcel constructor, reached via CREATOR, reads them back in the same
 * order.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable

class GeoPosition(val latitude: Double, val longitude: Double) : Parcelable {
    override fun toString() = "GeoPosition(latitude=$latitude, longitude=$longitude)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    constructor(source: Parcel) : this(
            source.readDouble(),
            source.readDouble()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPosition) return false

        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0. This
        // keeps equals consistent with Double.hashCode, which hashCode below relies on.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPosition> = object : Parcelable.Creator<GeoPosition> {
            override fun createFromParcel(source: Parcel): GeoPosition = GeoPosition(source)
            override fun newArray(size: Int): Array<GeoPosition?> = arrayOfNulls(size)
        }
    }
}
