/*
 * Product identified by an id and a QR code string, which Android can pass between components as a
 * Parcel; its fields are set by the internal constructor or by reading a Parcel.
 */
package org.zalvelix.common.model.store

import android.os.Parcel
import android.os.Parcelable

class StoreProduct : Parcelable {
    var id: Long = 0
        private set
    /**
     * Reading this on an instance from the no-arg constructor before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qrCode: String


    internal constructor(id: Long, qr: String) : this() {
        this.id = id
        this.qrCode = qr
    }

    internal constructor()


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.qrCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads id and then qrCode, in the same order that writeToParcel writes them.
     */
    constructor(source: Parcel) : this() {
        this.id = source.readLong()
        this.qrCode = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreProduct> = object : Parcelable.Creator<StoreProduct> {
            override fun createFromParcel(source: Parcel): StoreProduct {
                return StoreProduct(source)
            }

            override fun newArray(size: Int): Array<StoreProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
