/*
 * Lists the modes an issue can be in, from outbox through resolution.
 */
package org.zalvelix.common.model.issue

enum class IssueMode {
    OUTBOX, INBOX, OFFICE, OFFICE_CLOSED, IN_PROCESS, ON_REVIEW, RESOLVED, ACCIDENT
}
