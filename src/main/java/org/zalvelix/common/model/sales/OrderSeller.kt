/*
 * Describes the selling company of an order, which can be passed as a Parcelable or through Java
 * serialization. Parcel writes and reads follow the same six-field order. The taxation type is
 * carried as its ordinal and turned back into a constant by indexing values().
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class OrderSeller(
        private val fullName: String,
        private val shortName: String,
        private val legalAddress: String,
        private val inn: String,
        private val taxation: TaxationType,
        private val companyId: Int) : Parcelable, Serializable {

    /**
     * The parcel form is the ordinal, so OSNO travels as 0 and USN as 1; keep the constant order
     * stable.
     */
    enum class TaxationType {
        OSNO, USN, ENVD, UNKNOWN
    }

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            TaxationType.values().get(source.readInt()),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullName)
        writeString(shortName)
        writeString(legalAddress)
        writeString(inn)
        // Written before companyId, matching the constructor, which reads the enum index first and
        // the int after it.
        writeInt(taxation.ordinal)
        writeInt(companyId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSeller> = object : Parcelable.Creator<OrderSeller> {
            override fun createFromParcel(source: Parcel): OrderSeller = OrderSeller(source)
            override fun newArray(size: Int): Array<OrderSeller?> = arrayOfNulls(size)
        }
    }
}
