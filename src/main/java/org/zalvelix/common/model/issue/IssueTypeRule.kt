/*
 * Describes a rule attached to an issue type: a rule name that ties it to an event, whether an
 * issue is created, and a list of named actions. isValidForAction matches the rule to an action
 * type, and getActionWithName selects one of its actions.
 */
package org.zalvelix.common.model.issue

import android.os.Parcel
import android.os.Parcelable

class IssueTypeRule : Parcelable {

    var ruleName: String? = null
    var createIssue: Boolean = true
    var actions: List<IssueTypeRuleAction>? = null

    constructor() {}

    /**
     * Only NEW and CLOSE can match, against on_new and on_close ignoring case, so a rule named
     * ON_NEW fits NEW; a null ruleName gives false.
     */
    fun isValidForAction(actionType: IssueTypeAttribute.Action.ActionType): Boolean {
        return when (actionType) {
            IssueTypeAttribute.Action.ActionType.NEW -> ruleName.equals("on_new", ignoreCase = true)
            IssueTypeAttribute.Action.ActionType.CLOSE -> ruleName.equals("on_close", ignoreCase = true)
            else -> false
        }
    }

    /**
     * Returns the first action whose name equals actionName exactly, or null when actions is null
     * or nothing matches.
     */
    fun getActionWithName(actionName: String): IssueTypeRuleAction? {
        if (actions == null) return null
        for (action in actions!!) {
            if (action.action.equals(actionName))
                return action
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleName)
        // Written as 1 or 0; the constructor treats only 1 as true.
        dest.writeInt(if (createIssue) 1 else 0)
        dest.writeTypedList(actions)
    }

    constructor(source: Parcel) : this() {
        ruleName = source.readString()
        createIssue = source.readInt() == 1

        actions = source.createTypedArrayList<IssueTypeRuleAction>(IssueTypeRuleAction.CREATOR)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IssueTypeRule> = object : Parcelable.Creator<IssueTypeRule> {
            override fun createFromParcel(source: Parcel): IssueTypeRule {
                return IssueTypeRule(source)
            }

            override fun newArray(size: Int): Array<IssueTypeRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
