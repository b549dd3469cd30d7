/*
 * Wraps an issue id that Gson writes under the JSON key issue_id.
 */
package org.zalvelix.smartbcapi.api.request.issue

import com.google.gson.annotations.SerializedName

data class IssueId(
        @SerializedName("issue_id") private var issueId: Long
)
