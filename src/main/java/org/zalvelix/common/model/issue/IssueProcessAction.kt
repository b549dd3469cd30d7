/*
 * Names the processing steps that can be applied to an issue.
 */
package org.zalvelix.common.model.issue

enum class IssueProcessAction {
    proceed,
    close,
    escalate,
    review
}
