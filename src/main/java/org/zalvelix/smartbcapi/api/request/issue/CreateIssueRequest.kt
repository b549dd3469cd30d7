/*
 * Issue creation request where attributes are required but locationId, lat and lon may be null.
 */
package org.zalvelix.smartbcapi.api.request.issue

data class CreateIssueRequest(
        val locationId: Long?,
        val issueTypeId: String,
        val attributes: IssueAttributesValue,
        val lat: Double?,
        val lon: Double?
)
