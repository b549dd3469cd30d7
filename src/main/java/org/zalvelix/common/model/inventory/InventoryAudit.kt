/*
 * Pairs an expected list of inventory items with a found list under one id, and parcels both lists
 * as full Inventory records through Inventory.CREATOR.
 */
package org.zalvelix.common.model.inventory

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class InventoryAudit(
        val id: Int,
        val expected: List<Inventory>,
        val found: List<Inventory>
) : Parcelable, Serializable {

    /**
     * The two lists are read in the order they were written, so expected and found must keep the
     * same order in both methods.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(Inventory.CREATOR),
            source.createTypedArrayList(Inventory.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeTypedList(expected)
        dest.writeTypedList(found)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryAudit> = object : Parcelable.Creator<InventoryAudit> {
            override fun createFromParcel(source: Parcel): InventoryAudit = InventoryAudit(source)
            override fun newArray(size: Int): Array<InventoryAudit?> = arrayOfNulls(size)
        }
    }
}
