/*
 * Holds the count of important user events, defaulting to zero, with equality and hash taken from
 * that count alone.
 */
package org.zalvelix.common.model

class EventStats(val important: Int = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventStats) return false

        if (important != other.important) return false

        return true
    }

    override fun hashCode() = important

    override fun toString() = "EventStats(important=$important)"
}
