/*
 * Updates an issue's rating through the data source and returns the issue it sends back. When the
 * request asks for it, the issue's attribute ids are first resolved into loaded objects.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class UpdateIssueRatingUseCase(private val issueDataSource: IssueDataSource,
                               private val attributeValueFetcher: IssueAttributeValueFetcher,
                               private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<UpdateIssueRatingUseCase.RequestValues, Issue>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: UpdateIssueRatingUseCase.RequestValues): Issue {
        val rating = requestValues.rating
        val issue = issueDataSource.updateIssueRating(requestValues.issueId, rating)

        // With fetchAttributes false the issue keeps raw attribute values, for example an order
        // attribute still holding its id string.
        if (requestValues.fetchAttributes) attributeValueFetcher.fetchIssueAttributes(issue)
        return issue
    }

    class RequestValues(val issueId: Long,
                        val rating: Int,
                        val fetchAttributes: Boolean) : UseCase.RequestValues
}
