/*
 * Login and password pair, held together for the user of this service.
 */
package org.zalvelix.smartbcapi.data.model

data class C300UserProperties(val login: String, val password: String)
