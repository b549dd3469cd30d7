/*
 * Loads a page of SLA entries from the issue data source. It uses the request's optional count and
 * offset and returns the list unchanged. Errors are routed through the injected error interceptor.
 */
package org.zalvelix.smartbc.usecase.issue

import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.Sla
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class GetIssueSlaUseCase(
    private val issueDataSource: IssueDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetIssueSlaUseCase.RequestValues, List<Sla>>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): List<Sla> {
        // The nullable count and offset are passed as is, so getSlas decides what a missing value
        // means.
        return issueDataSource.getSlas(requestValues.count, requestValues.offset)
    }

    /**
     * Both fields are nullable, unlike the issue list requests, so either may be left out.
     */
    class RequestValues(val count: Int?, val offset: Int?) : UseCase.RequestValues
}
