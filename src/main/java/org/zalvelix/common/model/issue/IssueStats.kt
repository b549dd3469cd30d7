/*
 * Holds mutable counts of unseen and total issues, both starting at zero.
 */
package org.zalvelix.common.model.issue

data class IssueStats(
        var unseen: Int = 0,
        var total: Int = 0)
