/*
 * Read-only id, URL and status triple that implements IPhoto and travels in a Parcel; the Parcel
 * constructor reads id, url and status in the order writeToParcel writes them.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable

class PhotoCompact @JvmOverloads constructor(
    val id: Long,
    val url: String,
    val status: Int = 0
) : IPhoto, Parcelable {

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readInt()
    )

    override fun id(): Long = id
    override fun photoUrl(): String = url

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(url)
        writeInt(status)
    }

    override fun describeContents() = 0

    /**
     * Equality and hashCode use all three fields, so two objects differing only in status are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoCompact) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString() = "PhotoCompact(id=$id, url=$url, status=$status)"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PhotoCompact> = object : Parcelable.Creator<PhotoCompact> {
            override fun createFromParcel(source: Parcel): PhotoCompact = PhotoCompact(source)
            override fun newArray(size: Int): Array<PhotoCompact?> = arrayOfNulls(size)
        }
    }
}
