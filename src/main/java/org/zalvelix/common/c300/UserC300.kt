/*
 * Holds login credentials and a cookie that can be set later.
 */
package org.zalvelix.common.c300

data class UserC300(val login: String,
                    val pwd: String) {
        var coockie: String? = null
}
