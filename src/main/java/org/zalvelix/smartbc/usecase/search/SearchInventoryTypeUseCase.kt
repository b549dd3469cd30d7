/*
 * Runs a paged inventory-type search for a trimmed query. On the first page of a non-empty query,
 * it puts the query itself at the head of the results as a candidate new type, unless the first
 * type found already has that name.
 */
package org.zalvelix.smartbc.usecase.search

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.SearchResult
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class SearchInventoryTypeUseCase(private val dataSource: InventoryDataSource, private val errorInterceptor: ErrorInterceptor)
        : InterceptableUseCase<SearchRequestValues, SearchResult>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: SearchRequestValues): SearchResult {
        val searchStr = requestValues.searchStr.trim()
        var types = dataSource.searchInventoryType(searchStr, requestValues.itemsCount, requestValues.offset)
        // hasNext is true only when a full page came back. It is taken before the candidate is
        // prepended, so the extra entry never counts toward the page; for example, itemsCount 20
        // with 19 results still gives false.
        val hasNext = types.size == requestValues.itemsCount
        if (requestValues.offset == 0 && searchStr.isNotEmpty()) {
            // Offer the entered name as a new type unless it already matches the first result
            val firstItem = types.firstOrNull()
            // With no results firstItem is null, this comparison is false, and the query is still
            // prepended.
            if (!firstItem?.name.equals(searchStr, ignoreCase = true)) {
                // The candidate built here carries id -1 and the trimmed query as its name.
                types = listOf(InventoryType(-1, searchStr)) + types
            }
        }
        return SearchResult(searchStr, types, hasNext, true)
    }
}
