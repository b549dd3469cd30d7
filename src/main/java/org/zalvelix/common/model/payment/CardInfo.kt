/*
 * Parcelable model of a saved payment card: its id, payment method id, optional masked number,
 * expiry and holder, and a mutable default flag. Only id and paymentMethodId are required. The
 * optional fields default to null and the flag defaults to false. The Parcel constructor reads the
 * values in the same order writeToParcel writes them.
 */
package org.zalvelix.common.model.payment

import android.os.Parcel
import android.os.Parcelable

class CardInfo(val id: String,
               val paymentMethodId: Int,
               val maskedPan: String? = null,
               val expiration: String? = null,
               val cardHolder: String? = null,
               var isDefault: Boolean = false) : Parcelable {
	/**
	 * The last Int decodes isDefault, where 1 means true; nullable strings survive the round trip
	 * as null.
	 */
	constructor(source: Parcel) : this(
			source.readString(),
			source.readInt(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readInt() == 1
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(id)
		writeInt(paymentMethodId)
		writeString(maskedPan)
		writeString(expiration)
		writeString(cardHolder)
		writeInt((if (isDefault) 1 else 0))
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CardInfo> = object : Parcelable.Creator<CardInfo> {
			override fun createFromParcel(source: Parcel): CardInfo = CardInfo(source)
			override fun newArray(size: Int): Array<CardInfo?> = arrayOfNulls(size)
		}
	}
}
