/*
 * Short account view: Long id plus nullable name, surname and patronymic.
 */
package org.zalvelix.smartbcapi.api.response

data class AccountCompactResponse(
        val id: Long,
        val name: String?,
        val surname: String?,
        val patronymic: String?
)
