/*
 * Pairs a numeric id with a display name, makes it both parcelable and Java-serializable, and
 * returns the name as its searchable title.
 */
package org.zalvelix.common.model.inventory

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.zalvelix.common.model.SearchableModel

data class InventoryType(val id: Int, val name: String) : Parcelable, Serializable, SearchableModel {

    /**
     * Reads the fields in the order writeToParcel writes them: id first, then name.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString())

    override fun title(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryType> = object : Parcelable.Creator<InventoryType> {
            override fun createFromParcel(source: Parcel): InventoryType = InventoryType(source)
            override fun newArray(size: Int): Array<InventoryType?> = arrayOfNulls(size)
        }
    }
}
