package org.zalvelix.smartbcapi.api.response.issue

/**
 * Task id of an issue print request
 */
data class PrintIssueResponse(
    var taskId: String? = null
)
