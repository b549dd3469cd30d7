/*
 * Parcelable model of a location type with its id, name, optional icon URL, whether it can be
 * verified, and the parameters used for verification. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them, and CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable

data class LocationType(
		val id: Int,
		val nameRu: String,
		val iconUrl: String?,
		val isVerifiable: Boolean,
		val verificationParams: ArrayList<String>?,
) : Parcelable {
	/**
	 * The Boolean is stored as an Int, so any value other than 1 reads back as false; a null
	 * params list is written and read back as null.
	 */
	constructor(source: Parcel) : this(
			source.readInt(),
			source.readString(),
			source.readString(),
			source.readInt() == 1,
			source.createStringArrayList()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(id)
		writeString(nameRu)
		writeString(iconUrl)
		writeInt(if (isVerifiable) 1 else 0)
		writeStringList(verificationParams)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LocationType> = object : Parcelable.Creator<LocationType> {
			override fun createFromParcel(source: Parcel): LocationType = LocationType(source)
			override fun newArray(size: Int): Array<LocationType?> = arrayOfNulls(size)
		}
	}
}
