/*
 * Applies an attribute and accident change to one issue through the issue data source, then gives
 * the returned issue to the attribute value fetcher and hands that same issue back. The injected
 * ErrorInterceptor is what the InterceptableUseCase base receives from getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class UpdateIssueUseCase(private val issueDataSource: IssueDataSource,
                         private val attributeValueFetcher: IssueAttributeValueFetcher,
                         private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<UpdateIssueUseCase.RequestValues, Issue>(){

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: UpdateIssueUseCase.RequestValues): Issue {
        val updatedIssue = issueDataSource.updateIssue(requestValues.issueId,
                requestValues.attributes, requestValues.accident)
        // Runs only after the update succeeds and on the very object that is returned, so callers
        // get the issue after the fetcher has handled it; the fetcher's return value is ignored.
        attributeValueFetcher.fetchIssueAttributes(updatedIssue)
        return updatedIssue
    }

    /**
     * Null attributes or accident are passed to updateIssue unchanged, so their meaning is up to
     * the data source.
     */
    class RequestValues(val issueId: Long, val attributes: Map<String, Any>?,
                        val accident: Boolean?): UseCase.RequestValues

}
