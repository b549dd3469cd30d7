/*
 * Wraps a data array of Unit elements, so only its presence and length carry information.
 */
package org.zalvelix.smartbcapi.api.response.c300

class PendingTransactionsInfo {
    val data: Array<Unit>? = null
}
