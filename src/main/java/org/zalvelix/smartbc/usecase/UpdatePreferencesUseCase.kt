/*
 * A UseCase whose execute passes the key and value of its RequestValues straight to the
 * PreferencesDataSource.
 */
package org.zalvelix.smartbc.usecase

import org.zalvelix.common.data.PreferencesDataSource

/**
 * Stores one string preference under the given key.
 */
class UpdatePreferencesUseCase(private val datasource: PreferencesDataSource) :
        UseCase<UpdatePreferencesUseCase.RequestValues, Boolean>() {

    override fun execute(requestValues: RequestValues): Boolean {
        datasource.putString(requestValues.key, requestValues.value)
        // The result is fixed at true; only an exception from putString signals failure.
        return true
    }

    class RequestValues(val key: String, val value: String) : UseCase.RequestValues
}
