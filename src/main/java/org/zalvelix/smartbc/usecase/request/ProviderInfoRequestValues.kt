/*
 * Request values wrapping a single external service provider info; the class is open to
 * subclassing.
 */
package org.zalvelix.smartbc.usecase.request

import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.smartbc.usecase.UseCase

open class ProviderInfoRequestValues(val providerInfo: ExternalServiceProviderInfo): UseCase.RequestValues
