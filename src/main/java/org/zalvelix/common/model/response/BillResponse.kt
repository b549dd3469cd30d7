/*
 * Gson model of a bill returned by the server. It carries an id, status, type, amounts, payment
 * date, location and optional utility-bill details. Private setters keep the fields writable only
 * inside the class, so Gson fills them by reflection. UtilityBill can also be written to and
 * rebuilt from a Parcel.
 */
package org.zalvelix.common.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.zalvelix.common.model.bill.BillInfo
import org.zalvelix.common.model.location.ActivityParamsLocationCompact

class BillResponse {

    @SerializedName("details")
    var details: BillDetails? = null
        private set
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("location")
    var location: ActivityParamsLocationCompact? = null
        private set
    /**
     * A missing key leaves 0 here and in totalAmount, so an absent amount reads the same as a zero
     * one.
     */
    @SerializedName("paid_amount")
    var paidAmount: Long = 0
        private set
    @SerializedName("payment_date")
    var paymentDateIso8601: String? = null
        private set
    @SerializedName("status")
    var status: String? = null
        private set
    @SerializedName("total_amount")
    var totalAmount: Long = 0
        private set
    @SerializedName("type")
    var type: String? = null
        private set

    class BillDetails {
        @SerializedName("utility_bill")
        var utilityBill: UtilityBill? = null
            private set
    }

    /**
     * Built either by Gson from the JSON keys below or by the Parcel constructor; the private
     * fields are exposed only through the period and expirationDate getters or not at all.
     */
    class UtilityBill(
            @SerializedName("period")
            private val period_YYYY_MM: String,
            @SerializedName("expire_date")
            private val expirationDateIso8601: String?,
            @SerializedName("account_number")
            private val accountNumber: String,
            @SerializedName("remaining_balance")
            private val remainingBalance: String,
            @SerializedName("bill_lines")
            val billInfoList: ArrayList<BillInfo>) : Parcelable {

        val period: String
            get() = period_YYYY_MM

        val expirationDate: String?
            get() = expirationDateIso8601

        /**
         * Writes the values in a fixed order that the Parcel constructor reads back in the same
         * order; changing one without the other shifts values into the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(period_YYYY_MM)
            writeString(expirationDateIso8601)
            writeString(accountNumber)
            writeString(remainingBalance)
            writeTypedList(billInfoList)
        }

        override fun describeContents()= 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UtilityBill> = object : Parcelable.Creator<UtilityBill> {
                override fun createFromParcel(source: Parcel): UtilityBill
                        = UtilityBill(source)

                override fun newArray(size: Int): Array<UtilityBill?>
                        = arrayOfNulls(size)
            }
        }

        /**
         * Reads the four strings and then the bill lines in exactly the order writeToParcel wrote
         * them; the lines are rebuilt with BillInfo.CREATOR.
         */
        constructor(source: Parcel) : this(
                period_YYYY_MM = source.readString(),
                expirationDateIso8601 = source.readString(),
                accountNumber = source.readString(),
                remainingBalance = source.readString(),
                billInfoList = source.createTypedArrayList(BillInfo.CREATOR)
        )
    }
}
