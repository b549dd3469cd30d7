package org.zalvelix.common.model.bill

import android.os.Parcel
import android.os.Parcelable

/**
 * What paying a bill needs besides its amount: the payment method of the app's server, or the
 * C300 document and sector.
 */
data class DomainBillExtra(
        val paymentMethodId: Int? = null,
        val sectorCode: String? = null,
        val docId: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(paymentMethodId)
        writeString(sectorCode)
        writeString(docId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainBillExtra> = object : Parcelable.Creator<DomainBillExtra> {
            override fun createFromParcel(source: Parcel): DomainBillExtra = DomainBillExtra(source)
            override fun newArray(size: Int): Array<DomainBillExtra?> = arrayOfNulls(size)
        }
    }
}
