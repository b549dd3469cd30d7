package org.zalvelix.common.model.bill

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A bill as the bill screen shows and pays it; amounts in hundredths. date is the expiration
 * date of an awaiting bill and the payment date of a paid one.
 */
data class DomainBill(
        val id: String?,
        val totalAmount: Long,
        val type: String?,
        val status: String?,
        val displayedName: String?,
        val fullName: String?,
        val info: List<BillInfo>,
        val date: Date?,
        val period: Date?,
        val extra: DomainBillExtra
) : Parcelable {

    /**
     * fullName selects the full location name over the displayed one.
     */
    fun getDisplayedName(fullName: Boolean) = if (fullName) this.fullName else displayedName

    constructor(source: Parcel) : this(source.readString(), source.readLong(), source.readString(),
            source.readString(), source.readString(), source.readString(),
            source.createTypedArrayList(BillInfo.CREATOR), source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readParcelable<DomainBillExtra>(DomainBillExtra::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeLong(totalAmount)
        writeString(type)
        writeString(status)
        writeString(displayedName)
        writeString(fullName)
        writeTypedList(info)
        writeSerializable(date)
        writeSerializable(period)
        writeParcelable(extra, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainBill> = object : Parcelable.Creator<DomainBill> {
            override fun createFromParcel(source: Parcel): DomainBill = DomainBill(source)
            override fun newArray(size: Int): Array<DomainBill?> = arrayOfNulls(size)
        }
    }
}
