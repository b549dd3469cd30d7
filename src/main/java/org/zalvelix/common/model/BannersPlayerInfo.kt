/*
 * Immutable value wrapping a list of story strings, compared by content.
 */
package org.zalvelix.common.model

data class BannersPlayerInfo(val stories: List<String>)
