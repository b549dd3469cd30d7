/*
 * Holds an optional account number, owner surname and nested VerifyAddressRequest address.
 */
package org.zalvelix.smartbcapi.api.request

data class VerificationRequest(private val accountNumber: String? = null, private val ownerSurname: String? = null, private val address: VerifyAddressRequest? = null)
