/*
 * Search query, items and a more-items flag; the private success still counts in equals.
 */
package org.zalvelix.common.model

data class SearchResult(
        val searchStr: String,
        val items: List<SearchableModel>,
        val hasMoreItems: Boolean,
        private val success: Boolean
)
