/*
 * Records one step in an issue's history: when it happened, its status and action, the geolocation
 * state, the author and the responsible accounts. It travels as a Parcel, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package org.zalvelix.common.model.issue

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.zalvelix.common.model.account.Account

class IssueTransaction : Parcelable {

    var date: Date? = null
    var status: Issue.Status? = null
    var action: Issue.Action? = null
    var geolocation: Issue.GeolocationStatus? = null
    var author: Account? = null
    var responsibles: List<Account>? = null

    constructor() {}

    fun hasAuthor(): Boolean {
        return author != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        // status and action are written as enum ordinals, so both must be non-null here or !!
        // throws, and reordering either enum's constants changes what existing parcels decode to.
        dest.writeInt(status!!.ordinal)
        dest.writeInt(action!!.ordinal)
        dest.writeSerializable(geolocation)
        dest.writeParcelable(author, 0)
        dest.writeTypedList(responsibles)
    }

    constructor(parcel: Parcel) : this() {
        date = parcel.readSerializable() as Date?
        status = Issue.Status.values()[parcel.readInt()]
        action = Issue.Action.values()[parcel.readInt()]
        geolocation = parcel.readSerializable() as Issue.GeolocationStatus?
        author = parcel.readParcelable(Account::class.java.classLoader)
        responsibles = parcel.createTypedArrayList(Account.CREATOR)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IssueTransaction> = object : Parcelable.Creator<IssueTransaction> {
            override fun createFromParcel(source: Parcel): IssueTransaction {
                return IssueTransaction(source)
            }

            override fun newArray(size: Int): Array<IssueTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
