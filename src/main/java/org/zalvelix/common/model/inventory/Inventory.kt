/*
 * Inventory item record that crosses Android component boundaries as a Parcelable and also
 * implements Serializable. The secondary constructor rebuilds an instance by reading fields in
 * exactly the order writeToParcel writes them, and CREATOR routes framework unparcelling into that
 * constructor. The nested state enum is stored by its ordinal, not its name.
 */
package org.zalvelix.common.model.inventory

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date
import org.zalvelix.common.model.Company
import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.location.LocationCompact

data class Inventory (val id: Int,
                      val state: Inventory.InventoryState,
                      private val qrCode: String?,
                      val number: String?,
                      var location: LocationCompact?,
                      val company: Company,
                      var responsible: AccountCompact,
                      var owner: AccountCompact?,
                      var type: InventoryType,
                      var files: MutableList<Photo>?,
                      var comment: String?,
                      val created: Date?) : Parcelable, Serializable {

    /**
     * Reads must mirror writeToParcel field by field; swapping any two reads shifts every later
     * value onto the wrong field.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            Inventory.InventoryState.values()[source.readInt()],
            source.readString(),
            source.readString(),
            source.readParcelable<LocationCompact>(LocationCompact::class.java.classLoader),
            source.readParcelable<Company>(Company::class.java.classLoader),
            source.readParcelable<AccountCompact>(AccountCompact::class.java.classLoader),
            source.readParcelable<AccountCompact>(AccountCompact::class.java.classLoader),
            source.readParcelable<InventoryType>(InventoryType::class.java.classLoader),
            source.createTypedArrayList(Photo.CREATOR),
            source.readString(),
            source.readSerializable() as Date?
    )

    /**
     * The display name is taken from the current type, so reassigning type changes it.
     */
    val name get() = type.name

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(state.ordinal)
        writeString(qrCode)
        writeString(number)
        writeParcelable(location, 0)
        writeParcelable(company, 0)
        writeParcelable(responsible, 0)
        writeParcelable(owner, 0)
        writeParcelable(type, 0)
        // writeTypedList writes a length marker of -1 for a null list, which createTypedArrayList
        // turns back into null.
        writeTypedList(files)
        writeString(comment)
        writeSerializable(created)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Inventory> = object : Parcelable.Creator<Inventory> {
            override fun createFromParcel(source: Parcel): Inventory = Inventory(source)
            override fun newArray(size: Int): Array<Inventory?> = arrayOfNulls(size)
        }
    }

    /**
     * Constant order is part of the parcel format: inserting or reordering entries remaps ordinals
     * that were already written.
     */
    enum class InventoryState {
        TEMPORARY,
        PERSISTENT,
        DISCARDED,
        DELETED,
        LEASED,
        MOVED,
        UNKNOWN
    }
}
