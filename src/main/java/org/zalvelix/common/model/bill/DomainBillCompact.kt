package org.zalvelix.common.model.bill

import java.util.Date

/**
 * A bill as the C300 bills job remembers it, to create each bill's event once.
 */
data class DomainBillCompact(val id: String?, val periodDate: Date)
