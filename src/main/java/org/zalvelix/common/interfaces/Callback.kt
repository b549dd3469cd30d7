/*
 * Single-method functional interface, so a Kotlin lambda can serve as a no-argument callback.
 */
package org.zalvelix.common.interfaces

fun interface Callback {
    fun callback()
}
