/*
 * Reads the issue types for a location and optional action from the data source, then passes each
 * type to the attribute fetcher before returning that list.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetIssueTypeUseCase (
  private val dataSource: IssueDataSource,
  private val attributeValueFetcher: IssueAttributeValueFetcher,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetIssueTypeUseCase.RequestValues, List<@JvmSuppressWildcards IssueType>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<IssueType> {
    // A null actionId is forwarded as is.
    val issueTypes = dataSource.getIssueTypes(requestValues.locationId, requestValues.actionId)
    for (issueType in issueTypes) {
      // The fetcher's return value is ignored, so the caller gets the data source's list itself;
      // an empty list skips this loop.
      attributeValueFetcher.fetchIssueTypeAttributes(issueType)
    }
    return issueTypes
  }

  class RequestValues(val locationId: Long, val actionId: Int?) : UseCase.RequestValues
}
