/*
 * Works out which of the user's added locations counts as current. It pairs that location with the
 * full added list in a MyLocationsUnit. The stored selection from account storage is tried first,
 * then the first verified location, then the first added location. With no added locations the
 * current location is null.
 */
package org.zalvelix.smartbc.usecase.location

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.data.UserDataSource
import org.zalvelix.common.interfaces.ErrorInterceptor
import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.common.model.location.UserLocation
import org.zalvelix.smartbc.usecase.InterceptableUseCase
import org.zalvelix.smartbc.usecase.NoRequestValues

class GetCurrentLocationUseCase(private val userDataSource: UserDataSource,
                                private val accountStorage: AccountStorage,
                                private val errorInterceptor: ErrorInterceptor)
    : InterceptableUseCase<NoRequestValues, MyLocationsUnit>() {

    override fun getErrorInterceptor(): ErrorInterceptor = errorInterceptor

    override fun execute(requestValues: NoRequestValues): MyLocationsUnit {
        val addedLocations = userDataSource.getAddedLocations()
        // -1 is the value this method treats as no stored selection.
        var currentId =  accountStorage.getSelectedLocation()
        var currentLocation: UserLocation?
        // No stored selection: fall back to the first verified location
        if (currentId == -1L && addedLocations.isNotEmpty()) {
            // If no added location is verified, currentId stays -1 and the lookup below finds
            // nothing.
            currentId = addedLocations.find { location -> location.verified }?.id ?: currentId
        }
        currentLocation = addedLocations.find { location -> location.id == currentId }
        // A stored id that is no longer among the added locations also lands here. For example,
        // added ids [3, 8] with stored id 5 fall back to location 3.
        currentLocation = currentLocation ?: addedLocations.firstOrNull()
        return MyLocationsUnit(addedLocations, currentLocation)
    }
}
