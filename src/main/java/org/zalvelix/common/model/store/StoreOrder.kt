/*
 * Order record filled by Gson from JSON keys and copied across Android Parcels; its setters are
 * private, so values come only from deserialization or the Parcel constructor and callers can only
 * read them.
 */
package org.zalvelix.common.model.store

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StoreOrder : Parcelable {
    @SerializedName("ext_id")
    var id: Long = 0L
        private set
    @SerializedName("display_id")
    var displayId: Long = 0L
        private set
    @SerializedName("delivery_status")
    var status: String? = null
        private set
    @SerializedName("paid_amount")
    var paidAmount: Int = 0
        private set
    @SerializedName("rating")
    var rating: Int = 0
        private set


    /**
     * Leaves every field at zero or null for Gson or the Parcel constructor to overwrite.
     */
    internal constructor()


    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order,
     * so adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeLong(this.displayId)
        // status may be null, and writeString and readString carry the null through.
        dest.writeString(this.status)
        dest.writeInt(this.paidAmount)
        dest.writeInt(this.rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this() {
        this.id = source.readLong()
        this.displayId = source.readLong()
        this.status = source.readString()
        this.paidAmount = source.readInt()
        this.rating = source.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreOrder> = object : Parcelable.Creator<StoreOrder> {
            override fun createFromParcel(source: Parcel): StoreOrder {
                return StoreOrder(source)
            }

            override fun newArray(size: Int): Array<StoreOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
