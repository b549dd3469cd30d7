/*
 * Holds a time, name and working-time flag that Gson reads from JSON through the SerializedName
 * keys. A Parcel carries them together with the inherited id in the order id, time, name, then the
 * flag as a byte.
 */
package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName

class Sla() : AbstractModel(), Parcelable {
    /**
     * Defaults to true when the JSON has no working_time key, because Gson can use the no-argument
     * constructor.
     */
    @SerializedName(value = "working_time") var isWorkingTime: Boolean = true
    @SerializedName(value = "time") var time: Long = 0L
    @SerializedName(value = "name") var name: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        time = parcel.readLong()
        name = parcel.readString()
        isWorkingTime = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(time)
        writeString(name)
        writeByte((if (isWorkingTime) 1 else 0).toByte())
    }

    /**
     * id is left out, so two Sla objects with equal time, name and flag are equal even when their
     * ids differ; hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sla) return false
        return time == other.time
                && name == other.name
                && isWorkingTime == other.isWorkingTime
    }

    override fun hashCode(): Int {
        return Objects.hashCode(time, name, isWorkingTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sla> = object : Parcelable.Creator<Sla> {
            override fun createFromParcel(parcel: Parcel): Sla = Sla(parcel)
            override fun newArray(size: Int): Array<Sla?> = arrayOfNulls(size)
        }
    }


}
