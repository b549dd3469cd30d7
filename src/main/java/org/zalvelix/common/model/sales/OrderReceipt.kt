/*
 * Holds the fiscal data of one sale or refund receipt and passes it between Android components as
 * a Parcelable. writeToParcel writes six values in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Both lists must therefore change
 * together.
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable

data class OrderReceipt(
        val orderId: String,
        /**
         * Фискальные данные чека
         */
        private val receiptNumber: Int,
        private val shiftNumber: Int,
        private val cashierId: Long,
        private val cashRegisterNumber: String,
        val receiptType: ReceiptType) : Parcelable {

    /**
     * The parcel stores this as its ordinal, so reordering or inserting constants changes which
     * type a written number maps to.
     */
    enum class ReceiptType {
        SALE, REFUND
    }

    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            ReceiptType.values().get(source.readInt())
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderId)
        writeInt(receiptNumber)
        writeInt(shiftNumber)
        writeLong(cashierId)
        writeString(cashRegisterNumber)
        // The type is written last because the constructor reads it last.
        writeInt(receiptType.ordinal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderReceipt> = object : Parcelable.Creator<OrderReceipt> {
            override fun createFromParcel(source: Parcel): OrderReceipt = OrderReceipt(source)
            override fun newArray(size: Int): Array<OrderReceipt?> = arrayOfNulls(size)
        }
    }
}
