/*
 * Returns the one issue that getUnratedIssue gives back, or null when it gives none, so callers
 * must handle the nullable result.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetUnratedIssueUseCase (
  private val dataSource: IssueDataSource,
  private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<NoRequestValues, Issue?>() {
  override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

  /**
   * NoRequestValues carries nothing and is not read.
   */
  override fun execute(requestValues: NoRequestValues): Issue? {
    return dataSource.getUnratedIssue()
  }

}
