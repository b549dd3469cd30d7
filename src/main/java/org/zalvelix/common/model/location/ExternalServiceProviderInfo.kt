/*
 * Carries a provider name and its base URL. As a data class, equality and hashing compare both
 * fields. Both strings are written provider first, and the parcel constructor that CREATOR calls
 * reads them back in that order.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

data class ExternalServiceProviderInfo(
        val provider: String,
        val baseUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider)
        dest.writeString(baseUrl)
    }

    /**
     * Must read in the order writeToParcel writes. Swapping the reads would put the URL into
     * provider.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalServiceProviderInfo> = object : Parcelable.Creator<ExternalServiceProviderInfo> {
            override fun createFromParcel(source: Parcel): ExternalServiceProviderInfo {
                return ExternalServiceProviderInfo(source)
            }

            override fun newArray(size: Int): Array<ExternalServiceProviderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
