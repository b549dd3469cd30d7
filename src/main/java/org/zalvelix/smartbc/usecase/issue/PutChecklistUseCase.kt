/*
 * Stores one checklist answer for an issue by sending the data source a one-entry map from
 * attribute id to a nullable boolean.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class PutChecklistUseCase(private val issueDataSource: IssueDataSource, private val errorInterceptor: ErrorInterceptor) :
        InterceptableUseCase<UseCase.RequestValues, Unit>() {

    override fun getErrorInterceptor() = errorInterceptor

    /**
     * The generic override casts to this class's RequestValues, so any other RequestValues type
     * passed here throws ClassCastException.
     */
    override fun execute(values: UseCase.RequestValues) = execute(values as RequestValues)

    fun execute(requestValues: RequestValues) {
        issueDataSource.putChecklist(requestValues.issueId, mapOf(requestValues.attrId to requestValues.value))
    }

    class RequestValues(val issueId: Long, val attrId: String, val value: Boolean?) : UseCase.RequestValues

}
