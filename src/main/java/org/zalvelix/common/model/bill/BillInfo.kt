/*
 * A Gson-mapped, parcelable bill line. @SerializedName binds the JSON keys name and amount to the
 * fields, and the parcel carries name then amount, which the Parcel constructor reads back in that
 * order.
 */
package org.zalvelix.common.model.bill

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One line of a bill: its name and amount in hundredths.
 */
data class BillInfo(
        @SerializedName("name") val name: String?,
        @SerializedName("amount") val amount: Long
) : Parcelable {

    constructor(source: Parcel) : this(source.readString(), source.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeLong(amount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillInfo> = object : Parcelable.Creator<BillInfo> {
            override fun createFromParcel(source: Parcel): BillInfo = BillInfo(source)
            override fun newArray(size: Int): Array<BillInfo?> = arrayOfNulls(size)
        }
    }
}
