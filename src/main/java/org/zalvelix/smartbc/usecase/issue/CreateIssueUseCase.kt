/*
 * Creates a new issue of a given type by forwarding location id, type id, attribute map and geo
 * location to the issue data source. The created issue is returned directly. The error interceptor
 * is exposed to the base class for failures.
 */
package org.zalvelix.smartbc.usecase.issue

import android.location.Location
import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class CreateIssueUseCase(
    private val issueDataSource: IssueDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<CreateIssueUseCase.RequestValues, Issue>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: RequestValues): Issue {
        // Unlike the processing use cases, this result is not passed through an attribute fetcher.
        return issueDataSource.createIssue(
            requestValues.locationId,
            requestValues.issueTypeId,
            requestValues.attributes,
            requestValues.geoLocation
        )
    }

    /**
     * locationId and geoLocation are nullable; attributes maps keys to values of any type and
     * reaches createIssue as given.
     */
    class RequestValues(
        val locationId: Long?,
        val issueTypeId: Long,
        val attributes: Map<String, Any>,
        val geoLocation: Location?
    ) : UseCase.RequestValues
}
