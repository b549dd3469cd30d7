package org.zalvelix.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.zalvelix.common.model.location.ActivityParamsLocationCompact
import org.zalvelix.common.model.location.ExternalServiceProviderInfo

/**
 * Optional parameters attached to an activity, read from JSON through the serialized names and
 * carried in parcels. All four fields are nullable; the parcel constructor reads the location, the
 * two strings and the provider info in the order writeToParcel writes them. The name helpers
 * return null when no location is present.
 */
data class ActivityParams(
        @SerializedName("location") val locationCompact: ActivityParamsLocationCompact?,
        @SerializedName("bill_id") val billId: String?,
        @SerializedName("period") val period: String?,
        @SerializedName("service_provider") val externalServiceProviderInfo: ExternalServiceProviderInfo?

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityParams> = object : Parcelable.Creator<ActivityParams> {
            override fun createFromParcel(source: Parcel): ActivityParams {
                return ActivityParams(source)
            }

            override fun newArray(size: Int): Array<ActivityParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each nested type's class loader lets readParcelable rebuild it; the order must match
     * writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<ActivityParamsLocationCompact>(ActivityParamsLocationCompact::class.java!!.getClassLoader()),
            source.readString(),
            source.readString(),
            source.readParcelable<ExternalServiceProviderInfo>(ExternalServiceProviderInfo::class.java!!.getClassLoader())
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nested parcelables are written with flags 0 rather than the caller's flags.
        writeParcelable(locationCompact, 0)
        writeString(billId)
        writeString(period)
        writeParcelable(externalServiceProviderInfo, 0)
    }

    /**
     * Null without a location; otherwise fullName true gives the location's fullName and false its
     * displayedName.
     */
    fun getLocationDisplayedName(fullName: Boolean) =
            locationCompact?.run {
                if (fullName) this.fullName else displayedName
            }

    fun getLocationName() = locationCompact?.name
}
