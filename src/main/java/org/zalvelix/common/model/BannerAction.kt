/*
 * Banner action with a private id and three display strings, passed as a Parcelable; data-class
 * equality and hashing cover all four, including the private id.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable

data class BannerAction(
        private val id: Int,
        val name: String,
        val title: String,
        val thumbnail: String
) : Parcelable {

    /**
     * Reads mirror writeToParcel: the int id first, then name, title and thumbnail.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(title)
        writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerAction> = object : Parcelable.Creator<BannerAction> {
            override fun createFromParcel(source: Parcel): BannerAction = BannerAction(source)
            override fun newArray(size: Int): Array<BannerAction?> = arrayOfNulls(size)
        }
    }
}
