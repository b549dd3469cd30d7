/*
 * Returns one page of issues from getOnCheckIssues. It forwards count and offset and adds no
 * status string, filters or attribute fetching.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetOnCheckIssuesUseCase (
  private val dataSource: IssueDataSource,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetOnCheckIssuesUseCase.RequestValues, List<@JvmSuppressWildcards Issue>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<Issue> {
    // The argument order is count then offset; both are Int, so the compiler would not catch a
    // swap.
    return dataSource.getOnCheckIssues(requestValues.count, requestValues.offset)
  }

  class RequestValues (val count: Int, val offset: Int) : UseCase.RequestValues
}
