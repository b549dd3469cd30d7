/*
 * Immutable value holding a single acquired flag, compared by content.
 */
package org.zalvelix.common.model

data class AcquiredStatus(val isAcquired: Boolean)
