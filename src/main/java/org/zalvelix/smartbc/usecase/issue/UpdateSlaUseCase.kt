/*
 * Moves one issue to a given SLA, with an optional commentary, through the issue data source. It
 * then runs the attribute value fetcher over the returned issue and returns that same issue. The
 * ErrorInterceptor passed in is what getErrorInterceptor gives the InterceptableUseCase base.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class UpdateSlaUseCase(private val issueDataSource: IssueDataSource,
                         private val attributeValueFetcher: IssueAttributeValueFetcher,
                         private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<UpdateSlaUseCase.RequestValues, Issue>(){

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: UpdateSlaUseCase.RequestValues): Issue {
        val updatedIssue = issueDataSource.updateSla(requestValues.issueId,
                requestValues.slaId, requestValues.commentary)
        // Same post-update step as the issue update use case: the fetcher gets the updated issue,
        // and its result is not used.
        attributeValueFetcher.fetchIssueAttributes(updatedIssue)
        return updatedIssue
    }

    /**
     * commentary may be null and is forwarded as is, while slaId is always required.
     */
    class RequestValues(val issueId: Long, val slaId: Long,
                        val commentary: String?): UseCase.RequestValues

}
