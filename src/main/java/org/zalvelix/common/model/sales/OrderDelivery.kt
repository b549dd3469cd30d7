/*
 * Holds a delivery location id and address that can travel through an Android Parcel or through
 * Java serialization.
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OrderDelivery(val locationId: Long,
                         val address: String) : Parcelable, Serializable {
    /**
     * Must mirror the write order in writeToParcel, long before string; swapping them would
     * misread both fields.
     */
    constructor(source: Parcel) : this(source.readLong(), source.readString())

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(locationId)
        writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDelivery> = object : Parcelable.Creator<OrderDelivery> {
            override fun createFromParcel(source: Parcel): OrderDelivery = OrderDelivery(source)
            override fun newArray(size: Int): Array<OrderDelivery?> = arrayOfNulls(size)
        }
    }
}
