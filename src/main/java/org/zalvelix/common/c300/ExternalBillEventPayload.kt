/*
 * Carries a bill event's id, billing period and external service provider.
 */
package org.zalvelix.common.c300

import java.util.Date

import org.zalvelix.common.model.location.ExternalServiceProviderInfo

class ExternalBillEventPayload(
        val id: String,
        val period: Date,
        val serviceProvider: ExternalServiceProviderInfo)
