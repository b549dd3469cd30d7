/*
 * Runs a paged user search for the trimmed query and returns the users together with that query
 * and a flag saying whether another page may follow.
 */
package org.zalvelix.smartbc.usecase.search

import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.SearchResult
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class SearchUserUseCase(private val userDataSource: UserDataSource, private val errorInterceptor: ErrorInterceptor)
        : InterceptableUseCase<SearchRequestValues, SearchResult>() {
    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: SearchRequestValues): SearchResult {
        val searchStr = requestValues.searchStr.trim()
        val users = userDataSource.searchUsers(searchStr, requestValues.itemsCount, requestValues.offset)
        // True only when exactly itemsCount users came back, so a last page that happens to be
        // full still reports more.
        val hasNext = users.size == requestValues.itemsCount
        return SearchResult(searchStr, users, hasNext, true)
    }
}
