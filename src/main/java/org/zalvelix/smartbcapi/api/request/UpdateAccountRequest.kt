/*
 * Every field defaults to null, so callers pass only the account details they need, with
 * notifications as a string list.
 */
package org.zalvelix.smartbcapi.api.request

data class UpdateAccountRequest(
    private val notifications: List<String>? = null,
    private val name: String? = null,
    private val surname: String? = null,
    private val patronymic: String? = null,
    private val mobile: String? = null,
    private val confirmationCode: String? = null
)
