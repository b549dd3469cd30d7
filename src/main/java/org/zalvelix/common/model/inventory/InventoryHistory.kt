/*
 * One history entry for an inventory item: who made a change, two InventoryHistoryItem snapshots
 * named old and new, optional photos and an optional issue id. It is Parcelable only, and its
 * parcel constructor reads fields in the same order writeToParcel writes them.
 */
package org.zalvelix.common.model.inventory

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.zalvelix.common.model.PhotoCompact
import org.zalvelix.common.model.account.AccountCompact

data class InventoryHistory(
        val created: Date?,
        val author: AccountCompact,
        val oldValue: InventoryHistoryItem,
        val newValue: InventoryHistoryItem,
        val photos: MutableList<PhotoCompact>?,
        val issueId: Long?
) : Parcelable {

    constructor(source: Parcel) : this(
    source.readSerializable() as Date?,
    source.readParcelable<AccountCompact>(AccountCompact::class.java.classLoader),
    source.readParcelable<InventoryHistoryItem>(InventoryHistoryItem::class.java.classLoader),
    source.readParcelable<InventoryHistoryItem>(InventoryHistoryItem::class.java.classLoader),
    source.createTypedArrayList(PhotoCompact.CREATOR),
    source.readValue(Long::class.java.classLoader) as Long?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(created)
        writeParcelable(author, 0)
        writeParcelable(oldValue, 0)
        writeParcelable(newValue, 0)
        // A null photo list is written as length -1 and read back as null.
        writeTypedList(photos)
        writeValue(issueId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryHistory> = object : Parcelable.Creator<InventoryHistory> {
            override fun createFromParcel(source: Parcel): InventoryHistory = InventoryHistory(source)
            override fun newArray(size: Int): Array<InventoryHistory?> = arrayOfNulls(size)
        }
    }
}
