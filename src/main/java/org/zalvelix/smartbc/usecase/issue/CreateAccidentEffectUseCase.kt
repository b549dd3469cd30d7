/*
 * Records an accident effect on an existing issue. The issue id, commentary, optional SLA id and
 * optional geo location are sent to the issue data source. The issue it returns is then run
 * through the attribute fetcher. Data source or fetcher failures leave execute without a result,
 * and the error interceptor is supplied to the base class.
 */
package org.zalvelix.smartbc.usecase.issue

import android.location.Location
import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class CreateAccidentEffectUseCase(
    private val issueDataSource: IssueDataSource,
    private val attributeValueFetcher: IssueAttributeValueFetcher,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<CreateAccidentEffectUseCase.RequestValues, Issue>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): Issue {
        // Arguments are positional here, so their order must match the createAccidentEffect
        // parameter order.
        val issue = issueDataSource.createAccidentEffect(
            requestValues.issueId,
            requestValues.commentary,
            requestValues.slaId,
            requestValues.geoLocation
        )
        // The fetch happens before the return, so callers see the issue after attribute loading,
        // not the raw data source result.
        attributeValueFetcher.fetchIssueAttributes(issue)
        return issue
    }

    /**
     * slaId and geoLocation may be null and are forwarded unchanged; commentary cannot be null but
     * may be empty.
     */
    class RequestValues(val issueId: Long, val commentary: String, val slaId: Long?, val geoLocation: Location?) : UseCase.RequestValues
}
