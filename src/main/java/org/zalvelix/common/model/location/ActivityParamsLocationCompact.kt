/*
 * Adds an optional list of external service providers to a compact location, so the location can
 * pass between Android components with its providers attached. The parcel constructor reads id,
 * name, parent names and then the providers, in the order writeToParcel writes them. CREATOR hands
 * every read to that constructor.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

class ActivityParamsLocationCompact : LocationCompact {

    constructor(id: Long, name: String, parentNames: List<String>, serviceProviders: List<ExternalServiceProvider>?):
    super(id, name, parentNames) {
        this.serviceProviders = serviceProviders
    }

    /**
     * Stays null when none are given. A null list is written as a marker that createTypedArrayList
     * reads back as null, and externalServiceProvider then returns null.
     */
    private val serviceProviders: List<ExternalServiceProvider>?

    constructor(source: Parcel): this(source.readLong(),
            source.readString(),
            source.createStringArrayList(),
            source.createTypedArrayList(ExternalServiceProvider.CREATOR))

    /**
     * Only the first parent name is used. Parents ["Town", "Region"] with name "Main Street" give
     * "Town, main street". With no parents the name is returned unchanged.
     */
    val displayedName: String get() {
        var displayedName = name
        if (parentNames.isNotEmpty()) displayedName = parentNames[0] + ", " + displayedName.toLowerCase()
        return displayedName
    }

    /**
     * Null when the list is null, when no entry has the service name, or when more than one has
     * it, since singleOrNull treats duplicates as no match.
     */
    fun externalServiceProvider(serviceName: String): ExternalServiceProviderInfo? {
        return serviceProviders?.singleOrNull { it.service == serviceName }?.data
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match the parcel constructor, or reads land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeStringList(parentNames)
        dest.writeTypedList(serviceProviders)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityParamsLocationCompact> = object : Parcelable.Creator<ActivityParamsLocationCompact> {
            override fun createFromParcel(source: Parcel): ActivityParamsLocationCompact {
                return ActivityParamsLocationCompact(source)
            }

            override fun newArray(size: Int): Array<ActivityParamsLocationCompact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
