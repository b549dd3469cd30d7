/*
 * Callback signalled through userLocationsUpdated, which passes no data.
 */
package org.zalvelix.common.interfaces

interface UserLocationsCallback {

    fun userLocationsUpdated()

}
