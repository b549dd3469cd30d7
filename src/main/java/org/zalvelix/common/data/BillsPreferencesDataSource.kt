/*
 * Stores two compact bill lists, awaiting and paid; put accepts nullable elements while get
 * returns only non-null elements.
 */
package org.zalvelix.common.data

import org.zalvelix.common.model.bill.DomainBillCompact

interface BillsPreferencesDataSource {

    fun putAwaitingBillsList(list: List<DomainBillCompact?>)

    fun getAwaitingBillsList(): List<DomainBillCompact>

    fun putPaidBillsList(list: List<DomainBillCompact?>)

    fun getPaidBillsList(): List<DomainBillCompact>

}
