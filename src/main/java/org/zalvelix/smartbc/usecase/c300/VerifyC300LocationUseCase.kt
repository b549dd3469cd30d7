/*
 * Builds the account's verified owner location list. The existing owner locations are copied
 * first. The requested location is then checked against the current C300 full address and
 * apartment number, and its id is appended when the check passes and the id is not already
 * present. Unless isCancelled is set, the list is written back to the account and persisted. The
 * list is returned either way.
 */
package org.zalvelix.smartbc.usecase.c300

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.C300DataSource
import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.UseCase

class VerifyC300LocationUseCase(private val account: IAccount,
                                private val dataSource: LocationDataSource,
                                private val accountStorage: AccountStorage,
                                private val c300DataSource: C300DataSource,
                                private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<VerifyC300LocationUseCase.RequestValues, List<@JvmSuppressWildcards Long>>() {

    override fun getErrorInterceptor() = errorInterceptor

    override fun execute(requestValues: RequestValues): List<Long> {
        val c300Info = c300DataSource.current()
        Log.d("Account C300 info: $c300Info")

        val verifiedLocations = ArrayList<Long>()
        if (account.hasOwnerLocations()) {
            verifiedLocations.addAll(account.getOwnerLocations())
        }

        // The !! throws NullPointerException when the location has no type. A type that is not
        // verifiable throws IllegalStateException. Both happen before the address check and before
        // any storage write.
        val locationType = requestValues.location.locationType!!
        if (!locationType.isVerifiable) {
            throw IllegalStateException("location is not verifiable! Location id = ${requestValues.location.id}")
        }

        // The contains check keeps ids unique: with owner locations [5, 7] and location 7
        // verified, the list stays [5, 7].
        if (dataSource.verifyLocationByAddress(requestValues.location, c300Info.fullAddress(), c300Info.apartmentNumber())
            && !verifiedLocations.contains(requestValues.location.id))
        {
            verifiedLocations.add(requestValues.location.id)
        }

        // When cancelled, the account and storage are left untouched, but the computed list is
        // still returned.
        if (!isCancelled) {
            account.ownerLocations = verifiedLocations
            accountStorage.updateAccount(account)
        }

        return verifiedLocations
    }

    class RequestValues(val location: Location) : UseCase.RequestValues
}
