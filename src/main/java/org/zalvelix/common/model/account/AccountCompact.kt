/*
 * Holds an account's id and name parts, joins them into one display name for search, and passes
 * between components as a Parcelable. The parcel format is positional: id, name, surname,
 * patronymic are written and read back in that same order.
 */
package org.zalvelix.common.model.account

import android.os.Parcel
import android.os.Parcelable
import org.zalvelix.common.model.SearchableModel

/**
 * A user as lists and inventory show it: id and the name parts, any of which may be null.
 */
open class AccountCompact(val id: Long, val name: String?, val surname: String?, val patronymic: String?) : Parcelable, SearchableModel {

    /**
     * "Surname Name Patronymic", missing parts skipped.
     */
    val fullName: String
        get() = getFullName(true)

    override fun title() = fullName

    /**
     * Null and empty parts are both dropped before joining with single spaces. For example,
     * surname "S", name null and patronymic "" gives "S", and all parts missing gives "".
     */
    fun getFullName(withPatronymic: Boolean): String =
            listOfNotNull(surname, name, if (withPatronymic) patronymic else null)
                    .filter { it.isNotEmpty() }.joinToString(" ")

    constructor(source: Parcel) : this(source.readLong(), source.readString(), source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(surname)
        writeString(patronymic)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountCompact> = object : Parcelable.Creator<AccountCompact> {
            override fun createFromParcel(source: Parcel): AccountCompact = AccountCompact(source)
            override fun newArray(size: Int): Array<AccountCompact?> = arrayOfNulls(size)
        }
    }
}
