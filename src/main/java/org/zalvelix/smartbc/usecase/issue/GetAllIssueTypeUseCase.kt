/*
 * Loads every issue type from the issue data source and runs each through the attribute fetcher.
 * It returns that same list. Errors are routed through the injected error interceptor via the base
 * class.
 */
package org.zalvelix.smartbc.usecase.issue

import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetAllIssueTypeUseCase(
    private val dataSource: IssueDataSource,
    private val attributeValueFetcher: IssueAttributeValueFetcher,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<NoRequestValues, List<IssueType>>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: NoRequestValues): List<IssueType> {
        // apply returns the list from getIssueTypes itself, after the loop; an empty list skips
        // the fetcher and comes back empty.
        return dataSource.getIssueTypes().apply {
            forEach {
                // This is called once per type, in list order; if it throws, later types are not
                // fetched and no list is returned.
                attributeValueFetcher.fetchIssueTypeAttributes(it)
            }
        }
    }
}
