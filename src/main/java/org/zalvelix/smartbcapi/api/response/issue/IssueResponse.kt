/*
 * Carries one issue as read-only properties: numeric ids, flags, text fields, attribute maps,
 * nested review, type, account and transaction objects, and a location. Every setter is private,
 * and every property starts at 0, false or null. equals, hashCode and toString cover all thirty
 * properties in one fixed order. The two LongArray properties go through java.util.Arrays, because
 * arrays otherwise compare by identity and print as a type name and hash code. ReviewResponse is a
 * nested class that follows the same read-only, property-by-property pattern.
 */
package org.zalvelix.smartbcapi.api.response.issue

import java.util.Arrays

import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbcapi.api.response.AccountResponse

class IssueResponse {

    var id: Long = 0
        private set
    var displayId: Long = 0
        private set
    var authorId: Long = 0
        private set
    var slaId: Long = 0
        private set
    /**
     * This is a primitive LongArray rather than a List, which is why equals, hashCode and toString
     * below need Arrays helpers for it and for prevResponsibleUsers.
     */
    var responsibleUsers: LongArray? = null
        private set
    var prevResponsibleUsers: LongArray? = null
        private set
    var seenByMe: Boolean = false
        private set
    var overdue: Boolean = false
        private set
    var accident: Boolean = false
        private set
    var accidentAfterworks: Boolean = false
        private set
    var created: String? = null
        private set
    var closeDate: String? = null
        private set
    var closeDateExpected: String? = null
        private set
    var commentary: String? = null
        private set
    var responsibleCommentary: String? = null
        private set
    var mcCommentary: String? = null
        private set
    var mobile: String? = null
        private set
    var currentStatus: String? = null
        private set
    /**
     * The values are typed Any, so map equality and hashing depend on the value types stored.
     * Nested maps or lists compare by content, while plain arrays stored as values compare by
     * identity.
     */
    var attributes: Map<String, Any>? = null
        private set
    var attributesReview: Map<String, Boolean>? = null
        private set
    var managementCompanyId: Long = 0
        private set
    var issueType: IssueTypeResponse? = null
        private set
    var review: ReviewResponse? = null
        private set
    var author: AccountResponse? = null
        private set
    var responsible: List<AccountResponse>? = null
        private set
    var prevResponsible: List<AccountResponse>? = null
        private set
    var transactions: List<IssueTransactionResponse>? = null
        private set
    var location: Location? = null
        private set
    /**
     * Unlike the other flags this one is nullable, so it has three states. Null hashes to 0, while
     * true and false use Boolean's hash code, which keeps null distinct from false.
     */
    var printable: Boolean? = null
        private set
    var currentStep: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueResponse) return false

        if (id != other.id) return false
        if (displayId != other.displayId) return false
        if (authorId != other.authorId) return false
        if (slaId != other.slaId) return false
        // Arrays.equals compares the length and then each element, and treats two null arrays as
        // equal. A plain != on a LongArray would compare references, so two otherwise identical
        // responses would be unequal.
        if (!Arrays.equals(responsibleUsers, other.responsibleUsers)) return false
        if (!Arrays.equals(prevResponsibleUsers, other.prevResponsibleUsers)) return false
        if (seenByMe != other.seenByMe) return false
        if (overdue != other.overdue) return false
        if (accident != other.accident) return false
        if (accidentAfterworks != other.accidentAfterworks) return false
        if (created != other.created) return false
        if (closeDate != other.closeDate) return false
        if (closeDateExpected != other.closeDateExpected) return false
        if (commentary != other.commentary) return false
        if (responsibleCommentary != other.responsibleCommentary) return false
        if (mcCommentary != other.mcCommentary) return false
        if (mobile != other.mobile) return false
        if (currentStatus != other.currentStatus) return false
        if (attributes != other.attributes) return false
        if (attributesReview != other.attributesReview) return false
        if (managementCompanyId != other.managementCompanyId) return false
        if (issueType != other.issueType) return false
        if (review != other.review) return false
        if (author != other.author) return false
        if (responsible != other.responsible) return false
        if (prevResponsible != other.prevResponsible) return false
        if (transactions != other.transactions) return false
        if (location != other.location) return false
        if (printable != other.printable) return false
        if (currentStep != other.currentStep) return false

        return true
    }

    override fun hashCode(): Int {
        // Long properties hash through Long.hashCode, which folds the high 32 bits into the low
        // ones. For id 5 and displayId 7, the first steps give 5, then 31 * 5 + 7 = 162.
        var result = id.hashCode()
        result = 31 * result + displayId.hashCode()
        result = 31 * result + authorId.hashCode()
        result = 31 * result + slaId.hashCode()
        // Arrays.hashCode agrees with Arrays.equals above, so arrays with equal contents hash the
        // same; a null array adds 0.
        result = 31 * result + (responsibleUsers?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (prevResponsibleUsers?.let { Arrays.hashCode(it) } ?: 0)
        // Non-null flags add 1 or 0 rather than Boolean's hash code. This is consistent because
        // equals compares exactly the same flags.
        result = 31 * result + (if (seenByMe) 1 else 0)
        result = 31 * result + (if (overdue) 1 else 0)
        result = 31 * result + (if (accident) 1 else 0)
        result = 31 * result + (if (accidentAfterworks) 1 else 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (closeDate?.hashCode() ?: 0)
        result = 31 * result + (closeDateExpected?.hashCode() ?: 0)
        result = 31 * result + (commentary?.hashCode() ?: 0)
        result = 31 * result + (responsibleCommentary?.hashCode() ?: 0)
        result = 31 * result + (mcCommentary?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (currentStatus?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (attributesReview?.hashCode() ?: 0)
        result = 31 * result + managementCompanyId.hashCode()
        result = 31 * result + (issueType?.hashCode() ?: 0)
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (responsible?.hashCode() ?: 0)
        result = 31 * result + (prevResponsible?.hashCode() ?: 0)
        result = 31 * result + (transactions?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (printable?.hashCode() ?: 0)
        result = 31 * result + currentStep
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the array contents, such as [4, 9], or the text null when the
        // array is null.
        return """IssueResponse(id=$id, displayId=$displayId, authorId=$authorId, slaId=$slaId, responsibleUsers=${Arrays.toString(responsibleUsers)}, prevResponsibleUsers=${Arrays.toString(prevResponsibleUsers)}, seenByMe=$seenByMe, overdue=$overdue, accident=$accident, accidentAfterworks=$accidentAfterworks, created=$created, closeDate=$closeDate, closeDateExpected=$closeDateExpected, commentary=$commentary, responsibleCommentary=$responsibleCommentary, mcCommentary=$mcCommentary, mobile=$mobile, currentStatus=$currentStatus, attributes=$attributes, attributesReview=$attributesReview, managementCompanyId=$managementCompanyId, issueType=$issueType, review=$review, author=$author, responsible=$responsible, prevResponsible=$prevResponsible, transactions=$transactions, location=$location, printable=$printable, currentStep=$currentStep)"""
    }

    /**
     * It is nested, not inner, so it holds no reference to an IssueResponse and can be created on
     * its own. Equality and hashing cover its three properties.
     */
    class ReviewResponse {

        var reviewStatus: String? = null
            private set
        /**
         * The rating is a nullable Int, so a missing rating stays distinct from 0 in equals and
         * hashCode.
         */
        var rating: Int? = null
            private set
        var ratingRequired: Boolean = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewResponse) return false

            if (reviewStatus != other.reviewStatus) return false
            if (rating != other.rating) return false
            if (ratingRequired != other.ratingRequired) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash starts from reviewStatus instead of a numeric id. With all defaults
            // (reviewStatus null, rating null, ratingRequired false), the result is 31 * (31 * 0 +
            // 0) + 0 = 0.
            var result = reviewStatus?.hashCode() ?: 0
            result = 31 * result + (rating?.hashCode() ?: 0)
            result = 31 * result + (if (ratingRequired) 1 else 0)
            return result
        }

        override fun toString(): String {
            return """ReviewResponse(reviewStatus=$reviewStatus, rating=$rating, ratingRequired=$ratingRequired)"""
        }
    }
}
