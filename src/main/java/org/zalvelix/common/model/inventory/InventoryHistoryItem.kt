/*
 * Snapshot of the editable inventory fields, used on either side of a history entry. Every field
 * is nullable, so any of them may be absent. Nested Parcelables and the state are written and read
 * back in one fixed order.
 */
package org.zalvelix.common.model.inventory

import android.os.Parcel
import android.os.Parcelable
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.location.LocationCompact

data class InventoryHistoryItem(
        val number: String?,
        val location: LocationCompact?,
        val responsible: AccountCompact?,
        val owner: AccountCompact?,
        val type: InventoryType?,
        val comment: String?,
        val state: Inventory.InventoryState?
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<LocationCompact>(LocationCompact::class.java.classLoader),
            source.readParcelable<AccountCompact>(AccountCompact::class.java.classLoader),
            source.readParcelable<AccountCompact>(AccountCompact::class.java.classLoader),
            source.readParcelable<InventoryType>(InventoryType::class.java.classLoader),
            source.readString(),
            (source.readValue(Int::class.java.classLoader) as Int?)?.let { Inventory.InventoryState.values()[it] }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        writeParcelable(location, 0)
        writeParcelable(responsible, 0)
        writeParcelable(owner, 0)
        writeParcelable(type, 0)
        writeString(comment)
        // writeValue tags the entry so readValue can tell null from an Int, unlike the writeInt
        // used for the non-null state in Inventory.
        writeValue(state?.ordinal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryHistoryItem> = object : Parcelable.Creator<InventoryHistoryItem> {
            override fun createFromParcel(source: Parcel): InventoryHistoryItem = InventoryHistoryItem(source)
            override fun newArray(size: Int): Array<InventoryHistoryItem?> = arrayOfNulls(size)
        }
    }
}
