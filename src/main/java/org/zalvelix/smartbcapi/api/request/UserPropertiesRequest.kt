/*
 * Wraps a C300UserProperties value, and the second constructor builds that value from a login and
 * password.
 */
package org.zalvelix.smartbcapi.api.request

import org.zalvelix.smartbcapi.data.model.C300UserProperties

data class UserPropertiesRequest(private val value: C300UserProperties) {
    constructor(login: String, password: String) : this(C300UserProperties(login, password))
}
