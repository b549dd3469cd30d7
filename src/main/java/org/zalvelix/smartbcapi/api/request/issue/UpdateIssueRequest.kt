/*
 * Issue update request in which both attributes and accident may be null.
 */
package org.zalvelix.smartbcapi.api.request.issue

data class UpdateIssueRequest(
        val attributes: IssueAttributesValue?,
        val accident: Boolean?
)
