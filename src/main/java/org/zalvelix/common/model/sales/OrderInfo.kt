/*
 * Models a sales order with its lines, optional customer and delivery, seller and print flags, and
 * moves it through a Parcel or Java serialization. The Parcel constructor and writeToParcel must
 * list the fields in the same order, and nested objects are rebuilt by their own CREATORs.
 * cloneGatherState copies per-line gather progress from another copy of the order into this one
 * and recomputes the order-level count.
 */
package org.zalvelix.common.model.sales

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OrderInfo(val id: String,
                     val displayId: String,
                     var price: Float,
                     val discount: Float,
                     var orderLines: List<OrderLine>,

                     val customer: OrderCustomer?,
                     val delivery: OrderDelivery?,
                     val seller: OrderSeller,

                     val printReceiptOnsite: Boolean,
                     val printRefundAvailable: Boolean,

                     // this is optional and might not be filled
                     var productsCount: Int?,
                     var gatherCount: Int,
                     val deliveryPrice: Float?) : Parcelable, Serializable {

    /**
     * Clones state of old gather orderLines array into new gather orderLines array.
     * State included into new orderLines array: gatherCount.
     */
    fun cloneGatherState(other: OrderInfo): OrderInfo {
        val orderLines = orderLines
        // The total is rebuilt from zero out of the copied line counts and replaces this order's
        // previous gatherCount.
        var gatherCount = 0
        for (orderLine in orderLines) {
            // Lines are matched by id. If other has duplicate ids, find takes the first one, and
            // lines missing from other keep their own gatherCount.
            val gatherOrderLineToReset = other.orderLines.find { it.id == orderLine.id }
            // Example: quantity 3 with other's gatherCount 5 gives 3, while quantity 3 with
            // other's gatherCount 2 gives 2.
            if (gatherOrderLineToReset != null) {
                // Gather count never exceeds the line quantity
                orderLine.gatherCount =
                        if (orderLine.quantity < gatherOrderLineToReset.gatherCount)
                            orderLine.quantity else gatherOrderLineToReset.gatherCount
                gatherCount += orderLine.gatherCount
            }
        }
        this.gatherCount = gatherCount
        // Mutates this order and its OrderLine objects in place and returns the same instance.
        return this
    }

    /**
     * Booleans come back from int 1 or 0. The nullable productsCount and deliveryPrice use
     * readValue, so a null that was written comes back as null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readFloat(), source.readFloat(), source.createTypedArrayList(OrderLine.CREATOR), source.readParcelable<OrderCustomer>(OrderCustomer::class.java.classLoader), source.readParcelable<OrderDelivery>(OrderDelivery::class.java.classLoader), source.readParcelable<OrderSeller>(OrderSeller::class.java.classLoader), 1 == source.readInt(), 1 == source.readInt(), source.readValue(Int::class.java.classLoader) as Int?, source.readInt(), source.readValue(Float::class.java.classLoader) as Float?)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(displayId)
        writeFloat(price)
        writeFloat(discount)
        writeTypedList(orderLines)
        writeParcelable(customer, 0)
        writeParcelable(delivery, 0)
        writeParcelable(seller, 0)
        writeInt((if (printReceiptOnsite) 1 else 0))
        writeInt((if (printRefundAvailable) 1 else 0))
        // writeValue records a type tag with the value, which lets null pass through where
        // writeInt could not.
        writeValue(productsCount)
        writeInt(gatherCount)
        writeValue(deliveryPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = object : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(source: Parcel): OrderInfo = OrderInfo(source)
            override fun newArray(size: Int): Array<OrderInfo?> = arrayOfNulls(size)
        }
    }
}
