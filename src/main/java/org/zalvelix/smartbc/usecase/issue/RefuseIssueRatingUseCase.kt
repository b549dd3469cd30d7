/*
 * Refuses the rating of an issue by passing its id to the data source and returns the issue it
 * sends back as is. Unlike the proceed and rating-update use cases, its attributes are not
 * resolved.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class RefuseIssueRatingUseCase(private val dataSource: IssueDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<RefuseIssueRatingUseCase.RequestValues, Issue>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): Issue {
        return dataSource.refuseIssueRating(requestValues.issueId)
    }

    class RequestValues(val issueId: Long) : UseCase.RequestValues
}
