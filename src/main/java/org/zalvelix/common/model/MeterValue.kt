/*
 * Holds a meter's readings split by tariff, each an Int defaulting to 0.
 */
package org.zalvelix.common.model

class MeterValue(val reading: Int = 0,
                 val day: Int = 0,
                 val night: Int = 0,
                 val peak: Int = 0,
                 val shoulder: Int = 0,
                 val offPeak: Int = 0) {

    companion object {
        /**
         * All fields are val, so this one all-zero instance can stand in for every missing value.
         */
        internal val ZERO = MeterValue()
    }
}
