/*
 * Holds an order's customer name, mobile number and user id, and lets the record travel through an
 * Android Parcel or through Java serialization.
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OrderCustomer(val name: String,
                         val mobile: String,
                         val userId: Int) : Parcelable, Serializable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, mobile, then userId.
     * Any change to one side must be made to the other.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(mobile)
        writeInt(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCustomer> = object : Parcelable.Creator<OrderCustomer> {
            override fun createFromParcel(source: Parcel): OrderCustomer = OrderCustomer(source)
            override fun newArray(size: Int): Array<OrderCustomer?> = arrayOfNulls(size)
        }
    }
}
