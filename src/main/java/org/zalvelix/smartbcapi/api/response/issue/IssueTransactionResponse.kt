/*
 * An immutable data class used for IssueResponse.transactions. Every parameter defaults to null,
 * and the generated equals, hashCode and toString cover all six.
 */
package org.zalvelix.smartbcapi.api.response.issue

import org.zalvelix.smartbcapi.api.response.AccountResponse

data class IssueTransactionResponse(
        val date: String? = null,
        val newStatus: String? = null,
        val action: String? = null,
        val user: AccountResponse? = null,
        val responsibles: List<AccountResponse>? = null,
        val geolocationStatus: String? = null
)
