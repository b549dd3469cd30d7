/*
 * Callbacks for Bc handling: lookup by id returning a nullable Location, checks for whether one or
 * many Bcs need updating, notices of those updates, and reports of sub-Bc selection or absence.
 */
package org.zalvelix.common.interfaces.location

import org.zalvelix.common.model.location.Location

interface BcCallbacks {

    fun getBcBy(bcId: Long): Location?

    fun needToUpdateBc(): Boolean

    fun onBcUpdated(bc: Location)

    fun needToUpdateBcs(): Boolean

    fun onBcsUpdated(locations: List<Location>)

    fun onSubBcSelected(bc: Location)

    fun onSubBcsAbsence(bc: Location)

}
