/*
 * Collects per-list issue counters and user-event stats, filled by Gson from the JSON keys named
 * in @SerializedName. Callers reach the issue counters through getIssueStatsByMode, which maps an
 * IssueMode to one field, or ask the two yes/no questions about unseen items and important events.
 * Any key missing from the JSON leaves its field null. The boolean checks count null as zero,
 * while the getters return the null.
 */
package org.zalvelix.common.model

import com.google.gson.annotations.SerializedName
import org.zalvelix.common.model.issue.IssueMode
import org.zalvelix.common.model.issue.IssueStats

class ListsStats(@SerializedName("my") private var outboxStats: IssueStats? = null,
                 @SerializedName("incoming") private var incomingStats: IssueStats? = null,
                 @SerializedName("office") private var officeStats: IssueStats? = null,
                 @SerializedName("in_progress") private var inProgressStats: IssueStats? = null,
                 @SerializedName("on_check") private var onCheckStats: IssueStats? = null,
                 @SerializedName("accident") private var accidentStats: IssueStats? = null,
                 @SerializedName("user_events") private var eventStats: EventStats? = null) {

    fun getAccidentStats() = accidentStats

    /**
     * Because ?: binds tighter than >, this reads as (incoming unseen or 0) > 0 || (onCheck unseen
     * or 0) > 0. For example, incomingStats null and onCheckStats.unseen 2 gives false || true =
     * true.
     */
    fun hasUnseenItems() = incomingStats?.unseen ?: 0 > 0 || onCheckStats?.unseen ?: 0 > 0

    /**
     * A missing eventStats counts as 0, so the result is false.
     */
    fun hasImportantEvents() = eventStats?.important ?: 0 > 0

    /**
     * Each listed mode returns its own field. Any other IssueMode value falls to else and gets
     * null, as does a listed mode whose key was absent from the JSON.
     */
    fun getIssueStatsByMode(issueMode: IssueMode): IssueStats? = when (issueMode) {
        IssueMode.INBOX -> incomingStats
        IssueMode.OUTBOX -> outboxStats
        IssueMode.OFFICE -> officeStats
        IssueMode.IN_PROCESS -> inProgressStats
        IssueMode.ON_REVIEW -> onCheckStats
        IssueMode.ACCIDENT -> accidentStats
        else -> null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListsStats) return false

        if (outboxStats != other.outboxStats) return false
        if (incomingStats != other.incomingStats) return false
        if (officeStats != other.officeStats) return false
        if (inProgressStats != other.inProgressStats) return false
        if (onCheckStats != other.onCheckStats) return false
        if (accidentStats != other.accidentStats) return false
        if (eventStats != other.eventStats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = outboxStats?.hashCode() ?: 0
        result = 31 * result + (incomingStats?.hashCode() ?: 0)
        result = 31 * result + (officeStats?.hashCode() ?: 0)
        result = 31 * result + (inProgressStats?.hashCode() ?: 0)
        result = 31 * result + (onCheckStats?.hashCode() ?: 0)
        result = 31 * result + (accidentStats?.hashCode() ?: 0)
        result = 31 * result + (eventStats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListsStats(outboxStats=$outboxStats, incomingStats=$incomingStats, officeStats=$officeStats, inProgressStats=$inProgressStats, onCheckStats=$onCheckStats, accidentStats=$accidentStats, eventStats=$eventStats)"
    }
}
