/*
 * Requires mobile, password and confirmation code, while name, surname and patronymic may be null.
 */
package org.zalvelix.smartbcapi.api.request

data class SignUpRequest(private val mobile: String, private val password: String, private val name: String?, private val surname: String?, private val patronymic: String?, private val confirmationCode: String)
