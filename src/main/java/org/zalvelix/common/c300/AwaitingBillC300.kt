package org.zalvelix.common.c300

/**
 * Dates stay as ISO 8601 strings and are never parsed here.
 */
data class AwaitingBillC300(
        val accrualId: String,
        val docId: String,
        val periodIso8601: String,
        val payTillDateIso8601: String,
        // no penalties on not paid bills
        val debt: Float,
        val value: Float,
        val sectorCode: String)
