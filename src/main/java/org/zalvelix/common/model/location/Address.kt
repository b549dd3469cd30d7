/*
 * Holds a postal address: its full name, an overall id and level, and ids for region, area,
 * settlement, city and street. It can be searched by its title and passed between Android
 * components. writeToParcel writes all nine fields as strings in constructor order, and the parcel
 * constructor reads them back in that same order, so the two lists must stay aligned.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

import org.zalvelix.common.model.SearchableModel

class Address(val fullName: String,
              val fiasId: String?,
              val fiasLevel: String,
              val regionId: String?,
              val areaId: String?,
              val settlementId: String?,
              val cityId: String?,
              val streetId: String?,
              private val flat: String?) : Parcelable, SearchableModel {

    /**
     * Reads by position only, so reordering either this list or writeToParcel would shift every
     * later value into the wrong field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * The full name serves as this model's title.
     */
    override fun title(): String {
        return fullName
    }

    /**
     * True only when fiasLevel is exactly "house". The comparison is case-sensitive, so "House" or
     * any other level gives false.
     */
    val isHouse: Boolean
        get() = "house" == fiasLevel

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(fiasId)
        dest.writeString(fiasLevel)
        dest.writeString(regionId)
        dest.writeString(areaId)
        dest.writeString(settlementId)
        dest.writeString(cityId)
        dest.writeString(streetId)
        // flat is private but still written last, so it survives the round trip through the
        // parcel.
        dest.writeString(flat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address {
                return Address(source)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
