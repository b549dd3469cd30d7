/*
 * Reads the leaf issue types of a location from the data source, then runs the attribute fetcher
 * on every entry before returning that same list; no action id takes part in this lookup.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetIssueTypesLeavesUseCase (
  private val dataSource: IssueDataSource,
  private val attributeValueFetcher: IssueAttributeValueFetcher,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetIssueTypesLeavesUseCase.RequestValues, List<@JvmSuppressWildcards IssueType>>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  override fun execute(requestValues: RequestValues): List<IssueType> {
    val issueTypes = dataSource.getIssueTypesLeaves(requestValues.locationId)
    for (issueType in issueTypes) {
      // There is one fetcher call per type, in list order; an exception here ends the loop and no
      // list is returned.
      attributeValueFetcher.fetchIssueTypeAttributes(issueType)
    }
    return issueTypes
  }

  class RequestValues(val locationId: Long) : UseCase.RequestValues
}
