/*
 * Holds one named action with a description and string parameters, and carries it across a Parcel.
 */
package org.zalvelix.common.model.issue

import android.os.Parcel
import android.os.Parcelable

class IssueTypeRuleAction : Parcelable {
    var action: String? = null
    var description: String? = null
    var params: HashMap<String, String>? = null

    constructor() {}

    /**
     * Copies params into a new HashMap, so later changes to the caller's map do not show up here;
     * a null map stays null.
     */
    constructor(action: String?, description: String?, params: Map<String, String>?) : this() {
        this.action = action
        this.description = description
        this.params = params?.let { HashMap(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(description)
        dest.writeMap(params)
    }

    constructor(source: Parcel) : this() {
        action = source.readString()
        description = source.readString()

        // readHashMap returns an untyped map, cast back to the String keys and values that
        // writeMap stored; a null map written earlier reads back as null.
        params = source.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>?
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IssueTypeRuleAction> = object : Parcelable.Creator<IssueTypeRuleAction> {
            override fun createFromParcel(source: Parcel): IssueTypeRuleAction {
                return IssueTypeRuleAction(source)
            }

            override fun newArray(size: Int): Array<IssueTypeRuleAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
