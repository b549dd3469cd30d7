/*
 * Carries an account number with an optional address, last name and Location between components as
 * a Parcel. The Parcel constructor and writeToParcel must keep the same field order: account
 * number, address, last name, location.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import org.zalvelix.common.model.location.Location

class SBQRCode(val accountNumber: String, val address: String?, val lastName: String?, val location: Location?) : Parcelable {

    /**
     * location is read with Location's class loader and comes back null when null was written.
     */
    constructor(source: Parcel) : this(
            source.readString(), // accountNumber
            source.readString(), // address
            source.readString(), // lastName
            source.readParcelable<Location>(Location::class.java.classLoader) // location
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accountNumber)
        writeString(address)
        writeString(lastName)
        writeParcelable(location, 0)
    }

    override fun describeContents() = 0

    /**
     * Compares all four fields; hashCode mixes the same fields, treating a null optional field as
     * 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SBQRCode) return false

        if (accountNumber != other.accountNumber) return false
        if (address != other.address) return false
        if (lastName != other.lastName) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        // accountNumber is non-null, so it seeds the hash directly; each later field is folded in
        // as 31 * result + its hash.
        var result = accountNumber.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "SBQRCode(accountNumber=$accountNumber, address=$address, lastName=$lastName, location=$location)"


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SBQRCode> = object : Parcelable.Creator<SBQRCode> {
            override fun createFromParcel(source: Parcel): SBQRCode = SBQRCode(source)
            override fun newArray(size: Int): Array<SBQRCode?> = arrayOfNulls(size)
        }
    }
}
