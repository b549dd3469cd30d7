/*
 * Loads list statistics from the issue data source and needs no request values; failures are
 * offered to the supplied error interceptor before they reach the callback.
 */
package org.zalvelix.smartbc.usecase

import java.io.IOException

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.ListsStats

class GetListsStatsUseCase(private val dataSource: IssueDataSource,
                           private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<NoRequestValues, ListsStats>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: NoRequestValues): ListsStats {
        return dataSource.loadListsStats()
    }
}
