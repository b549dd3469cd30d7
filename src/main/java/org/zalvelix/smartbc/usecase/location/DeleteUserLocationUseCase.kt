/*
 * Deletes one of the user's locations through the location data source and brings the account's
 * owner-location list into line. It copies the account's owner ids and drops the requested id only
 * when the data source reports success. Unless the use case was cancelled meanwhile, it then runs
 * RemoveC300SettingsUseCase, stores the new list on the account and saves the account. The updated
 * copy is returned in either case.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCase
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase

class DeleteUserLocationUseCase(private val account: IAccount,
                                private val dataSource: LocationDataSource,
                                private val accountStorage: AccountStorage,
                                private val removeC300SettingsUseCase: RemoveC300SettingsUseCase,
                                private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<DeleteUserLocationUseCase.RequestValues, List<Long>>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Long> {
        // An unauthorized account makes the call throw before any deletion is requested.
        if (!account.isAuthorized) {
            throw IllegalStateException("account is null => user not authorized")
        }
        // The account's own list changes only through setOwnerLocations below, so edits go to this
        // copy. It stays empty when the account has no owner locations.
        val ownerLocations = arrayListOf<Long>()
        if (account.hasOwnerLocations()) {
            ownerLocations.addAll(account.ownerLocations)
        }

        val isDelete = dataSource.deleteUserLocation(requestValues.locationId)
        if (isDelete) {
            // remove(Long) removes the element equal to the id, not an index. If the id was not an
            // owner location the list is unchanged: [5, 9] after deleting 7 stays [5, 9].
            ownerLocations.remove(requestValues.locationId)
        }

        // When cancelled, the deletion has already been requested but nothing is saved to the
        // account. The computed list is still returned.
        if (!isCancelled) {
            removeC300SettingsUseCase.execute(NoRequestValues.NO_VALUES)
            account.setOwnerLocations(ownerLocations)
            accountStorage.updateAccount(account)
        }
        return ownerLocations
    }

    class RequestValues (internal val locationId: Long): UseCase.RequestValues

}
