/*
 * Request whose only field is an email string, used for printing.
 */
package org.zalvelix.smartbcapi.api.request.issue

data class PrintIssueRequest(
        val email: String
)
