/*
 * Asks getOfficeManagerIssues for one page of issues with the status string fixed to "closed",
 * narrowed by optional issue, issue type and location id arrays and an optional date range. Every
 * request field goes into that single call, and no attribute fetching follows.
 */
package org.zalvelix.smartbc.usecase.issue

import java.util.Date

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetOfficeClosedIssuesUseCase (
  private val dataSource: IssueDataSource,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetOfficeClosedIssuesUseCase.RequestValues, List<@JvmSuppressWildcards Issue>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<Issue> {
    // count comes before offset here; both are Int, so swapping them would still compile.
    return dataSource.getOfficeManagerIssues(
      requestValues.count,
      requestValues.offset,
      "closed",
      requestValues.issueIds,
      requestValues.issueTypeIds,
      requestValues.locationIds,
      requestValues.dateFrom,
      requestValues.dateTo
    )
  }

  class RequestValues(
    val count: Int,
    val offset: Int,
    val issueIds: LongArray?,
    val issueTypeIds: LongArray?,
    val locationIds: LongArray?,
    val dateFrom: Date?,
    val dateTo: Date?
  ) :
    UseCase.RequestValues
}
