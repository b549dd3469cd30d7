/*
 * Loads one issue by id and has the attribute fetcher process it before returning it, so callers
 * only receive an issue after that step has run.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetIssueUseCase (
  private val issueDataSource: IssueDataSource,
  private val attributeValueFetcher: IssueAttributeValueFetcher,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetIssueUseCase.RequestValues, Issue>() {
  override fun getErrorInterceptor(): ErrorInterceptor {
    return errorInterceptor
  }

  override fun execute(requestValues: RequestValues): Issue {
    val issue = issueDataSource.getIssue(requestValues.issueId)
    // Its result is discarded; the caller receives the issue object that came from the data
    // source.
    attributeValueFetcher.fetchIssueAttributes(issue)
    return issue
  }

  class RequestValues(val issueId: Long) : UseCase.RequestValues
}
