/*
 * Needs only an address string; flat, postal code, region, city, street, house and block stay null
 * unless given.
 */
package org.zalvelix.smartbcapi.api.request

data class VerifyAddressRequest(private val address: String, private val flat: String? = null, private val postalCode: String? = null, private val region: String? = null, private val city: String? = null, private val street: String? = null, private val house: String? = null, private val block: String? = null)
