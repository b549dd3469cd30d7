/*
 * Pairs a service key with the provider info used for it and makes the pair parcelable. The
 * service name is written first and the info follows as a nested Parcelable. The parcel
 * constructor reads them back in that order.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

class ExternalServiceProvider(
        val service: String,
        val data: ExternalServiceProviderInfo
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(service)
        // writeParcelable records the info's class name so readParcelable can find its CREATOR.
        // The class loader passed on read is used to resolve that class.
        dest.writeParcelable(data, 0)
    }

    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<ExternalServiceProviderInfo>(ExternalServiceProviderInfo::class.java.classLoader)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalServiceProvider> = object : Parcelable.Creator<ExternalServiceProvider> {
            override fun createFromParcel(source: Parcel): ExternalServiceProvider {
                return ExternalServiceProvider(source)
            }

            override fun newArray(size: Int): Array<ExternalServiceProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
