/*
 * Converts C300 awaiting and paid bills and BillResponse into DomainBill, and DomainBill into a
 * compact form. Float amounts are multiplied by 100 and truncated to Long, so money is held in
 * hundredths.
 */
package org.zalvelix.smartbc.usecase.payment

import java.util.Date
import kotlin.math.max

import org.zalvelix.common.c300.AwaitingBillC300
import org.zalvelix.common.c300.PaidBillC300
import org.zalvelix.common.model.bill.BillInfo
import org.zalvelix.common.model.bill.DomainBill
import org.zalvelix.common.model.bill.DomainBillCompact
import org.zalvelix.common.model.bill.DomainBillExtra
import org.zalvelix.common.model.response.BillResponse
import org.zalvelix.common.utils.DateUtils.parseApiFormat
import org.zalvelix.common.utils.DateUtils.parseBillPeriodFormat

fun AwaitingBillC300.createDomainBill(locationName: String, processing: Boolean, extraCharge: Float): DomainBill {
    val hundredFactor = 100f
    val debt = (debt * hundredFactor).toLong()
    val value = (value * hundredFactor).toLong()
    val extra = (extraCharge * hundredFactor).toLong()
    val billInfos = ArrayList<BillInfo>()
    // Paid part is value minus debt, floored at zero; value 1500.00 and debt 400.00 give 110000.
    val paid = max(value - debt, 0L)
    billInfos.add(BillInfo("Учтено", paid))
    // Shown debt is the negated sum when debt plus extra is below zero, else 0; debt -200.00 and
    // extra 50.00 give -15000, shown as 15000.
    val accountDebt = (debt + extra).let { if (it < 0) -it else 0L }
    billInfos.add(BillInfo("Долг", accountDebt))
    billInfos.add(BillInfo("Текущие начисления", value))
    // Amount is the negated extra charge, and the status comes from the processing flag.
    return DomainBill(accrualId, -extra, "utility_bill_c300",
            if (!processing) "awaiting_payment" else "processing",
            locationName, locationName, billInfos,
            parseApiFormat(payTillDateIso8601),
            parseApiFormat(periodIso8601),
            DomainBillExtra(sectorCode = sectorCode, docId = docId))
}

fun PaidBillC300.createDomainBill(locationName:String, date:Date? = null): DomainBill {
    val hundredFactor = 100f
    val amount = (value * hundredFactor).toLong()
    val penalties = (penalties * hundredFactor).toLong()
    val billInfos = ArrayList<BillInfo>()
    billInfos.add(BillInfo("Пени", penalties))
    // Current charges exclude penalties; value 1000.00 with penalties 50.00 gives 95000.
    billInfos.add(BillInfo("Текущие начисления", amount - penalties))
    return DomainBill(accrualId, amount, "utility_bill_c300", "paid", locationName, locationName,
            billInfos, date, parseApiFormat(periodIso8601),
            DomainBillExtra(sectorCode = sectorCode, docId = docId))
}

fun BillResponse.createDomainBill(commission: Long, methodId: Int?): DomainBill {
    // Awaiting bills total the amount plus commission; any other status uses paidAmount.
    var total = if (status == "awaiting_payment") totalAmount + commission else paidAmount
    val billInfos: List<BillInfo> = details?.utilityBill?.billInfoList ?: ArrayList()
    val billInfos2 = ArrayList<BillInfo>(billInfos)
    if (commission > 0) {
        billInfos2.add(BillInfo("Комиссия платежной системы", commission))
    }
    var date: Date? = null
    var period: Date? = null
    val utilityBill = details?.utilityBill
    if (utilityBill != null) {
        period = utilityBill.period?.let(::parseBillPeriodFormat)
        date = utilityBill.expirationDate?.let(::parseApiFormat)
    }
    // For paid statuses the payment date replaces the expiration date, even when it is null.
    if ("paid" == status || "paid_externally" == status) {
        date = paymentDateIso8601?.let(::parseApiFormat)
    }
    return DomainBill(id, total, type, status, location!!.displayedName,
            location!!.fullName,
            billInfos2, date, period, DomainBillExtra(paymentMethodId = methodId))
}

/**
 * Uses period when date is null; throws if both are null.
 */
fun DomainBill.createCompact(): DomainBillCompact = DomainBillCompact(id, date ?: period!!)
