/*
 * Model read from JSON by Gson through the serialized names and passed between Android components
 * as a Parcelable. The parcel constructor reads the fields in the exact order writeToParcel writes
 * them, and CREATOR rebuilds instances from a parcel. A preview icon URL is derived from the
 * stored icon URL.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Activity : Parcelable {

    @SerializedName("id")
    val id: Int

    @SerializedName("name")
    val name: String

    @SerializedName("type")
    val type: String

    @SerializedName("icon_url")
    val iconUrl: String

    @SerializedName("params")
    val params: ActivityParams?

    constructor(parcel: Parcel) {
        // Reads must mirror writeToParcel: an int id, three strings, then params; reordering any
        // of them would shift every later field.
        id = parcel.readInt()
        name = parcel.readString()
        type = parcel.readString()
        iconUrl = parcel.readString()
        params = parcel.readParcelable<ActivityParams>(ActivityParams::class.java!!.getClassLoader())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(iconUrl)
        dest.writeParcelable(params, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Built on each access by appending the suffix, e.g. iconUrl "icon" gives "icon_preview".
     */
    val iconPreviewUrl: String
        get() = "$iconUrl$ICON_PREVIEW_SUFFIX"

    companion object {

        private val ICON_PREVIEW_SUFFIX = "_preview"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Activity> {
            override fun createFromParcel(`in`: Parcel): Activity {
                return Activity(`in`)
            }

            override fun newArray(size: Int): Array<Activity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
