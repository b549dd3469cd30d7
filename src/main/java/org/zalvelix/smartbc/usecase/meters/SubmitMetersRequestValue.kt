/*
 * Request for SubmitMetersC300UseCase: the readings to send and an optional event id to clear
 * afterwards.
 */
package org.zalvelix.smartbc.usecase.meters

import org.zalvelix.common.model.domain.DomainMeterInfo
import org.zalvelix.smartbc.usecase.UseCase

class SubmitMetersRequestValue(val listToSubmit: List<DomainMeterInfo>,
                               val eventId: String?) : UseCase.RequestValues
