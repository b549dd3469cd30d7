/*
 * Issue processing request: an IssueProcessAction plus optional coordinates, a responsible
 * LongArray and attributes.
 */
package org.zalvelix.smartbcapi.api.request.issue

import org.zalvelix.common.model.issue.IssueProcessAction

data class ProcessIssueRequest(
        val action: IssueProcessAction,
        val lat: Double?,
        val lon: Double?,
        val responsible: LongArray?,
        val attributes: IssueAttributesValue?
)
