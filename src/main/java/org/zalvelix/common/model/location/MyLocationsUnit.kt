/*
 * Holds a user's locations together with the currently chosen one; the no-argument form is empty.
 */
package org.zalvelix.common.model.location

data class MyLocationsUnit(val locations: List<UserLocation>, var curLocation: UserLocation?) {
    constructor() : this(emptyList(), null)
}
