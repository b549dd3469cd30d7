/*
 * Checks ownership of a verifiable location and stores the result in the account's owner-location
 * ids. It starts from the ids already held. The id is added only when the data source confirms
 * ownership. Unless the run was cancelled, the list is then written to the account and saved
 * through AccountStorage.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.Location
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class VerifyLocationUseCase(private val account : IAccount,
                            private val dataSource: LocationDataSource,
                            private val accountStorage: AccountStorage,
                            private val errorInterceptor : ErrorInterceptor)
    : InterceptableUseCase<VerifyLocationUseCase.RequestValues, List<@JvmSuppressWildcards Long>>() {


    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: VerifyLocationUseCase.RequestValues): List<Long> {
        // Existing owner locations are copied first, so a successful check adds to the list
        // instead of replacing it.
        val list = ArrayList<Long>()
        if (account.hasOwnerLocations()) {
            list.addAll(account.ownerLocations)
        }
        // The !! throws NullPointerException if the location has no type. A non-verifiable type
        // throws before the data source is called, and the account is left unchanged.
        val locationType = requestValues.location.locationType!!
        if (!locationType.isVerifiable) {
            throw IllegalStateException("location is not verifiable! Location id = " + requestValues.location.id)
        }
        // The id is appended only on success and only if absent. Owner list [5] with location 9
        // verified gives [5, 9]; verifying 5 again keeps [5].
        if (dataSource.verifyLocation(
                        requestValues.location,
                        requestValues.accountNumber,
                        requestValues.ownerSurname
                )
                && !list.contains(requestValues.location.id)) {
            list.add(requestValues.location.id)
        }
        // When cancelled, neither the account nor storage is updated, but the computed list is
        // still returned to the caller.
        if (!isCancelled) {
            account.ownerLocations = list
            accountStorage.updateAccount(account)
        }
        return list
    }

    /**
     * accountNumber and ownerSurname may be null and are passed to verifyLocation unchanged.
     */
    class RequestValues(val accountNumber: String?,
                        val ownerSurname: String?,
                        val location: Location
    ) : UseCase.RequestValues
}
