/*
 * Describes an issue type as a tree: children nests further IssueTypeResponse objects, attributes
 * lists its fields, and rules maps string keys to IssueTypeRuleResponse entries.
 */
package org.zalvelix.smartbcapi.api.response.issue

/**
 * Full description of issue types
 */
data class IssueTypeResponse(
    var id: String? = null,
    var name: String? = null,

    var description: String? = null,

    var sla: SlaResponse? = null,
    var requireLocation: Boolean = false,
    var children: List<IssueTypeResponse>? = null,

    var metatype: String? = null,

    var attributes: List<IssueTypeAttributeResponse>? = null,
    var rules: Map<String, IssueTypeRuleResponse>? = null,
    var canRate: Boolean = false

) {
    /**
     * When built without arguments, id and time start at 0 and workingTime at false.
     */
    data class SlaResponse(
        var id: Long = 0,
        var time: Long = 0,
        var name: String? = null,
        var workingTime: Boolean = false
    )
}
