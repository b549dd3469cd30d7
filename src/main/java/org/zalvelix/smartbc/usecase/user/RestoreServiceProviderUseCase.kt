/*
 * Resolves the external service provider for the current account, preferring the copy restored
 * from local C300 storage and falling back to the providers attached to the account's owner
 * locations. The class supplies its ErrorInterceptor to InterceptableUseCase through
 * getErrorInterceptor.
 */
package org.zalvelix.smartbc.usecase.user

import org.zalvelix.common.data.LocationDataSource
import org.zalvelix.common.data.UserC300Storage
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class RestoreServiceProviderUseCase(private val account: IAccount, private val userC300Storage: UserC300Storage, private val dataSource: LocationDataSource, private val errorInterceptor: ErrorInterceptor) : InterceptableUseCase<NoRequestValues, ExternalServiceProviderInfo?>() {
    override fun getErrorInterceptor(): ErrorInterceptor {
        return errorInterceptor;
    }

    /**
     * Returns null when nothing is stored locally and either the account is not authorized, it has
     * no owner locations, or no location yields a provider.
     */
    override fun execute(requestValues: NoRequestValues): ExternalServiceProviderInfo? {
        Log.d("Restore service provider UseCase")
        // Declared var because the fallback loop below overwrites it from inside the lambda.
        var externalServiceProviderInfo = userC300Storage.restoreProvider(account);
        Log.d("Local service provider: " + externalServiceProviderInfo.toString())
        if (externalServiceProviderInfo == null) {
            // Locations are fetched only for authorized accounts that have owner locations. A
            // provider found this way is returned but is not written back to storage here.
            if (account.isAuthorized() && account.hasOwnerLocations()) {
                // every owner location is checked; the last one with a provider wins
                dataSource.getLocationList(account.ownerLocations).forEach {
                    it.externalServiceProvider("verification")?.let {
                        Log.d("Service provider from owner locations: " + it)
                        externalServiceProviderInfo = it
                    }
                }
            }
        }
        return externalServiceProviderInfo
    }
}
