/*
 * Pairs the old and new password, both as required non-null strings.
 */
package org.zalvelix.smartbcapi.api.request

data class UpdatePasswordRequest(private val oldPassword: String, private val newPassword: String)
