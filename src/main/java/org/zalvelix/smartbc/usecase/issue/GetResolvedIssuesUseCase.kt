/*
 * Fetches a page of issues through getResolvedIssues, passing count, offset, optional issue, issue
 * type and location id arrays and an optional date range in that order, with no status string and
 * no attribute fetching.
 */
package org.zalvelix.smartbc.usecase.issue

import java.util.Date

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetResolvedIssuesUseCase (
  private val dataSource: IssueDataSource,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetResolvedIssuesUseCase.RequestValues, List<@JvmSuppressWildcards Issue>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<Issue> {
    return dataSource.getResolvedIssues(
      requestValues.count,
      requestValues.offset,
      requestValues.issueIds,
      requestValues.issueTypeIds,
      requestValues.locationIds,
      requestValues.dateFrom,
      requestValues.dateTo
    )
  }

  /**
   * Every filter field is nullable and forwarded unchanged, so the data source decides what a null
   * filter means; dateFrom and dateTo are not checked against each other.
   */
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
