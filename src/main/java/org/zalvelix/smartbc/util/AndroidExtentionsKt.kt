/*
 * Adds a list helper that swaps matching elements for one value.
 */
@file:JvmName("AndroidExtentionsKt")

package org.zalvelix.smartbc.util

fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}
