/*
 * Announcement with a title, a message and optional start and end dates, passed as a Parcelable.
 * Dates travel as Serializable values, so a null date survives the round trip, and the parcel
 * constructor reads the four values in the order writeToParcel writes them.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Announcement(
        val title: String,
        val message: String,
        val startDate: Date?,
        val endDate: Date?
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readSerializable() as Date?,
            source.readSerializable() as Date?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(message)
        writeSerializable(startDate)
        writeSerializable(endDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Announcement> = object : Parcelable.Creator<Announcement> {
            override fun createFromParcel(source: Parcel): Announcement = Announcement(source)
            override fun newArray(size: Int): Array<Announcement?> = arrayOfNulls(size)
        }
    }
}
