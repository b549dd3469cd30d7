/*
 * Releases an issue by sending its id and optional geo position to the data source.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.AcquiredStatus
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class ReleaseIssueUseCase(private val dataSource: IssueDataSource, private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<IssueRequestValue, AcquiredStatus>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: IssueRequestValue): AcquiredStatus {
        dataSource.releaseIssue(requestValues.issueId, requestValues.geoPosition)
        // No result comes from releaseIssue; AcquiredStatus(false) is returned whenever that call
        // completes, and nothing is returned if it throws.
        return AcquiredStatus(false)
    }
}
