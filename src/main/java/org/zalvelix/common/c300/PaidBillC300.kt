/*
 * Describes a paid bill; unlike an awaiting bill it also records penalties and a creation date.
 */
package org.zalvelix.common.c300

data class PaidBillC300(
        val accrualId: String,
        val docId: String,
        val periodIso8601: String,
        private val creationDateIso8601: String,
        val penalties: Float,
        val debt: Float,
        val value: Float,
        val sectorCode: String)
