/*
 * Carries a company's id, name and management company id so it can be passed in an Android Parcel
 * or serialized with Java serialization. writeToParcel writes the three fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. equals and hashCode
 * both compare all three fields.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Company(private val id: Int,
              val name: String,
              private val managementCompanyId: Int) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * The write order here is the Parcel layout. The Parcel constructor reads an int, a string and
     * an int in exactly this sequence, so reordering either side restores wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(managementCompanyId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Company) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (managementCompanyId != other.managementCompanyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + managementCompanyId
        return result
    }

    override fun toString(): String {
        return "Company(id=$id, name=$name, managementCompanyId=$managementCompanyId)"
    }

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readInt())

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is how Android locates a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = object : Parcelable.Creator<Company> {
            override fun createFromParcel(source: Parcel): Company {
                return Company(source)
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }
    }
}
