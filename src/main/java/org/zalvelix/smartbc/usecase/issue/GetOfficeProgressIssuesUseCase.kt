/*
 * Asks getOfficeManagerIssues for one page of issues with the status string fixed to
 * "in_progress", passing only count and offset.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetOfficeProgressIssuesUseCase (
  private val dataSource: IssueDataSource,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetOfficeProgressIssuesUseCase.RequestValues, List<@JvmSuppressWildcards Issue>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<Issue> {
    // This three-argument call sends no id or date filters, unlike the closed-issues query, which
    // passes eight arguments.
    return dataSource.getOfficeManagerIssues(requestValues.count, requestValues.offset, "in_progress")
  }

  class RequestValues (val count: Int, val offset: Int) : UseCase.RequestValues
}
