/*
 * Holds an account balance with its awaiting and paid bills, plus a location name and pending flag
 * that are set after construction.
 */
package org.zalvelix.common.c300

class AccrualsInfoC300(val balance: Float,

                       val awaiting: List<AwaitingBillC300>,

                       val paid: List<PaidBillC300> ) {
    private var locationName: String = ""
    private var pending: Boolean = false

    fun isPending() = pending

    fun setPending(value: Boolean) {
        pending = value
    }

    fun getLocationName() = locationName
    fun setLocationName(value: String) {
        locationName = value
    }
}
