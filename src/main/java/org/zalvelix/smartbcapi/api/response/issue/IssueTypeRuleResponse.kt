/*
 * Describes one process rule: whether it creates an issue, plus a list of actions.
 */
package org.zalvelix.smartbcapi.api.response.issue

/**
 * Description of issue type process
 */
data class IssueTypeRuleResponse(
    var createIssue: Boolean = false,
    var actions: List<IssueTypeRuleActionResponse>? = null
) {
    /**
     * Params map string keys to string values.
     */
    data class IssueTypeRuleActionResponse(
        var action: String? = null,
        var description: String? = null,
        var params: Map<String, String>? = null
    )
}
