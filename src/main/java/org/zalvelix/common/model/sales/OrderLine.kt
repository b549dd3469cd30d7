/*
 * Describes one order line with its quantities, prices, VAT rate, gather count and optional
 * barcode. It travels through an Android Parcel or Java serialization, and the Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OrderLine(val id: Long,
                     val productId: Long,
                     val title: String,
                     var quantity: Int,
                     var orderedQuantity: Int,
                     var price: Float,
                     val discount: Float,
                     val unitPrice: Float,
                     val vatRate: Float,
                     var totalPrice: Float,
                     var gatherCount: Int,
                     val barcode: String?) : Parcelable, Serializable {

    /**
     * Declared outside the primary constructor, so it is not parcelled and is not part of equals,
     * hashCode or copy. It comes back false after unparcelling, and Java sees its getter as
     * isRefunded().
     */
    @get:JvmName(name = "isRefunded")
    var isRefunded: Boolean = false

    /**
     * These twelve reads map one to one, in order, onto the twelve writes below.
     */
    constructor(source: Parcel) : this(source.readLong(), source.readLong(), source.readString(), source.readInt(), source.readInt(), source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat(), source.readInt(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(productId)
        writeString(title)
        writeInt(quantity)
        writeInt(orderedQuantity)
        writeFloat(price)
        writeFloat(discount)
        writeFloat(unitPrice)
        writeFloat(vatRate)
        writeFloat(totalPrice)
        writeInt(gatherCount)
        // The nullable barcode goes through writeString, which accepts null.
        writeString(barcode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLine> = object : Parcelable.Creator<OrderLine> {
            override fun createFromParcel(source: Parcel): OrderLine = OrderLine(source)
            override fun newArray(size: Int): Array<OrderLine?> = arrayOfNulls(size)
        }
    }
}
