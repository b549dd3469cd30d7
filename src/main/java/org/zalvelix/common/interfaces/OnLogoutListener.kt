/*
 * Listener notified through onInvalidated, which passes no arguments.
 */
package org.zalvelix.common.interfaces

interface OnLogoutListener {

    fun onInvalidated()

}
