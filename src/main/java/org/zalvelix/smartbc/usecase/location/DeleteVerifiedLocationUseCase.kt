/*
 * Deletes a batch of verified locations one by one through the location data source and updates
 * the account's owner-location list to match. Ids are dropped from a copy of the account's list
 * only for deletions the data source confirms. Unless the use case was cancelled, it then runs
 * RemoveC300SettingsUseCase, stores the list on the account and saves the account. The copy is
 * returned either way.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase

class DeleteVerifiedLocationUseCase(private val account: IAccount,
                                    private val dataSource: LocationDataSource,
                                    private val accountStorage: AccountStorage,
                                    private val removeC300SettingsUseCase: RemoveC300SettingsUseCase,
                                    private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<DeleteVerifiedLocationUseCase.RequestValues, List<@JvmSuppressWildcards Long>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Long> {
        // An unauthorized account throws before any location in the list is touched.
        if (!account.isAuthorized) {
            throw IllegalStateException("account is null => user not authorized")
        }

        // This is a working copy, so the account keeps its old list until setOwnerLocations. It
        // stays empty if the account has no owner locations.
        val ownerLocations = arrayListOf<Long>()
        if (account.hasOwnerLocations()) {
            ownerLocations.addAll(account.ownerLocations)
        }

        // Each deletion is independent, and a failed one does not stop the rest. With owner ids
        // [1, 2, 3] and a list holding 2 and 4, where both deletions succeed, the result is [1,
        // 3], since 4 was never present. An empty list still updates the account.
        for (location in requestValues.locationList) {
            val isDeleted = dataSource.deleteVerifiedLocation(location.id)
            if (isDeleted) {
                ownerLocations.remove(location.id)
            }
        }

        // A cancelled run skips the settings removal and account save but still returns the
        // computed list.
        if (!isCancelled) {
            removeC300SettingsUseCase.execute(NoRequestValues.NO_VALUES)
            account.setOwnerLocations(ownerLocations)
            accountStorage.updateAccount(account)
        }
        return ownerLocations
    }

    class RequestValues (internal val locationList: List<Location>): UseCase.RequestValues

}
