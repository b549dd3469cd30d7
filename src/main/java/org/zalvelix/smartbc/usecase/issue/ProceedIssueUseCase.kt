/*
 * Moves an issue forward by passing its id, responsible, attributes and geolocation to
 * processIssue with the proceed action. The issue that comes back then has its attribute ids
 * resolved into loaded objects before it is returned.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueProcessAction
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.request.ProcessIssueRequestValues

class ProceedIssueUseCase(private val issueDataSource: IssueDataSource, private val attributeValueFetcher: IssueAttributeValueFetcher,
                          private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<ProcessIssueRequestValues, Issue>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: ProcessIssueRequestValues): Issue {
        val responsible = requestValues.responsible
        val attrs = requestValues.attrs
        val geoLocation = requestValues.geoLocation

        // apply runs the fetcher on the returned Issue and yields that same object, so the caller
        // gets it with resolved attributes; a failed attribute lookup is nulled inside the fetcher
        // instead of failing this use case.
        return issueDataSource.processIssue(IssueProcessAction.proceed, requestValues.issueId, responsible, attrs, geoLocation)
                .apply { attributeValueFetcher.fetchIssueAttributes(this) }
    }

}
