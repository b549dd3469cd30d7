/*
 * Loads the issue type linked to an inventory item, then passes that same object to the attribute
 * value fetcher before returning it. The caller therefore receives the issue type only after the
 * fetcher has run on it.
 */
package org.zalvelix.smartbc.usecase.inventory

import org.zalvelix.common.data.InventoryDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher

class GetInventoryIssueTypeUseCase(
    private val dataSource: InventoryDataSource,
    private val attributeValueFetcher: IssueAttributeValueFetcher,
    private val errorInterceptor: ErrorInterceptor
) : InterceptableUseCase<GetInventoryIssueTypeUseCase.RequestValues, IssueType>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues) =
        dataSource.getInventoryIssueType(requestValues.itemId).apply {
            attributeValueFetcher.fetchIssueTypeAttributes(this)
        }

    class RequestValues(val itemId: Int) : UseCase.RequestValues
}
