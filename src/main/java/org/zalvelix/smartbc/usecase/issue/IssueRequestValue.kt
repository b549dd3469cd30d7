/*
 * Request values that carry an issue id and an optional geo position.
 */
package org.zalvelix.smartbc.usecase.issue

import org.zalvelix.common.model.GeoPosition
import org.zalvelix.smartbc.usecase.UseCase

class IssueRequestValue(val issueId: Long, val geoPosition: GeoPosition?) : UseCase.RequestValues
