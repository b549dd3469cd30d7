/*
 * Loads one page of accident issues from the issue data source using the request's count and
 * offset. The list is returned as is. The injected error interceptor is given to the base class.
 */
package org.zalvelix.smartbc.usecase.issue

import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetAccidentIssuesUseCase(
    private val dataSource: IssueDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetAccidentIssuesUseCase.RequestValues, List<@JvmSuppressWildcards Issue>>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): List<Issue> {
        // No attribute fetch is made for these issues, unlike the single-issue use cases.
        return dataSource.getAccidentIssues(requestValues.count, requestValues.offset)
    }

    /**
     * Both values reach getAccidentIssues unchecked, so zero or negative numbers go to the data
     * source as given.
     */
    class RequestValues(val count: Int, val offset: Int) : UseCase.RequestValues
}
