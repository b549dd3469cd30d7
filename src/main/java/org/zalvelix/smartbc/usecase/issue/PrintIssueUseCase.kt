/*
 * Asks the issue data source to print an issue for the given email address and returns the string
 * it produces; the injected interceptor is handed to the base class through getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class PrintIssueUseCase(private val issueDataSource: IssueDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<PrintIssueUseCase.RequestValues, String>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): String =
            issueDataSource.printIssue(requestValues.issueId, requestValues.email)

    class RequestValues(val issueId: Long, val email: String) : UseCase.RequestValues
}
