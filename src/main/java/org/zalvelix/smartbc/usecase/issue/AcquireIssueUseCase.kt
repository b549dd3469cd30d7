/*
 * Acquires one issue by asking the issue data source to do so with the request's issue id and geo
 * position. It then reports an acquired status. The injected error interceptor is handed to the
 * base class through getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.issue

import java.io.IOException
import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.AcquiredStatus
import org.zalvelix.smartbc.usecase.InterceptableUseCase

class AcquireIssueUseCase(
    private val dataSource: IssueDataSource,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<IssueRequestValue, AcquiredStatus>() {
    override fun getErrorInterceptor() = errorInterceptor

    @Throws(IOException::class)
    override fun execute(requestValues: IssueRequestValue): AcquiredStatus {
        dataSource.acquireIssue(requestValues.issueId, requestValues.geoPosition)
        // The result of acquireIssue is not inspected, so this true status only means the call
        // returned without throwing.
        return AcquiredStatus(true)
    }
}
