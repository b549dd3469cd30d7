/*
 * Submits a checklist review for one issue. It sends the review process action, the request's
 * extra attributes and its geo location to the issue data source. The attribute fetcher then fills
 * in the returned issue before it goes back to the caller. The error interceptor reaches the base
 * class through getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.issue

import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueProcessAction
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.request.ProcessIssueRequestValues

class ApplyChecklistUseCase(
    private val issueDataSource: IssueDataSource,
    private val attributeValueFetcher: IssueAttributeValueFetcher,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<ProcessIssueRequestValues, Issue>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: ProcessIssueRequestValues): Issue {

        // The named arguments keep attrs and geoLocation bound to the right parameters of
        // processIssue.
        val issue = issueDataSource.processIssue(
            IssueProcessAction.review,
            requestValues.issueId,
            additionalAttributes = requestValues.attrs,
            geoLocation = requestValues.geoLocation
        )

        // This runs after processIssue and before the return, and its result is ignored, so the
        // caller gets the issue object as the fetcher left it.
        attributeValueFetcher.fetchIssueAttributes(issue)

        return issue
    }
}
