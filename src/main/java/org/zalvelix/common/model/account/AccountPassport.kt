/*
 * A parcelable record of a passport's number, issuing authority and issue date. Fields are written
 * and read in declaration order. The date goes through writeSerializable, so a null date comes
 * back null and a set one comes back as a Date with the same time.
 */
package org.zalvelix.common.model.account

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A courier's passport as the delivery passport screen shows it; every field may be null.
 */
data class AccountPassport(val serialNumber: String?, val issuingAuthority: String?, val issueDate: Date?) : Parcelable {

    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readSerializable() as Date?)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(serialNumber)
        writeString(issuingAuthority)
        writeSerializable(issueDate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountPassport> = object : Parcelable.Creator<AccountPassport> {
            override fun createFromParcel(source: Parcel): AccountPassport = AccountPassport(source)
            override fun newArray(size: Int): Array<AccountPassport?> = arrayOfNulls(size)
        }
    }
}
