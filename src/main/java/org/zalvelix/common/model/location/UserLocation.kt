/*
 * Parcelable model of a saved user location with its type and verification flags. fullName joins
 * the parent names and the own name with a separator shared by all instances. The Parcel
 * constructor reads fields in the same order writeToParcel writes them.
 */
package org.zalvelix.common.model.location

import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.Joiner

data class UserLocation(
		val id: Long,
		val name: String,
		val parentNames: ArrayList<String>,
		val typeId: Int,
		val typeName: String,
		val typeTitle: String,
		val verified: Boolean,
		val verifiable: Boolean
) : Parcelable {
	/**
	 * Example: parentNames ["A", "B"] and name "C" give "A, B, C"; an empty list gives just "C".
	 */
	val fullName: String
		get() {
			return if (parentNames.isEmpty()) {
				name
			} else Joiner.on(separator).join(parentNames) + separator + name
		}

	/**
	 * The two trailing Ints decode verified, then verifiable; a value of 1 means true.
	 */
	constructor(source: Parcel) : this(
			source.readLong(),
			source.readString(),
			source.createStringArrayList(),
			source.readInt(),
			source.readString(),
			source.readString(),
			source.readInt() == 1,
			source.readInt() == 1
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(id)
		writeString(name)
		writeStringList(parentNames)
		writeInt(typeId)
		writeString(typeName)
		writeString(typeTitle)
		writeInt(if (verified) 1 else 0)
		writeInt(if (verifiable) 1 else 0)
	}

	override fun describeContents() = 0

	companion object {
		/**
		 * A mutable companion field, so any change affects fullName for every instance.
		 */
		private var separator = ", "

		@JvmField
		val CREATOR: Parcelable.Creator<UserLocation> = object : Parcelable.Creator<UserLocation> {
			override fun createFromParcel(source: Parcel): UserLocation = UserLocation(source)
			override fun newArray(size: Int): Array<UserLocation?> = arrayOfNulls(size)
		}
	}
}
