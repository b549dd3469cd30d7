package org.zalvelix.smartbcapi.fiscalprinter

import android.content.Context

import jpos.FiscalPrinter
import jpos.JposException

import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.FiscalPrinterDataSource.Companion.PREF_PARAM_CURRENT_PRINTER_ADDRESS
import org.zalvelix.common.data.FiscalPrinterDataSource.Companion.PREF_PARAM_FISCAL_DOCUMENT_NUMBER_BY_ORDER
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.interfaces.NotificationHelper
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt

/**
 * The Bluetooth fiscal printer, driven through JavaPOS. The printer of the open shift is the one
 * whose address is stored under PREF_PARAM_CURRENT_PRINTER_ADDRESS; each call connects to it and
 * disconnects when done. Amounts go to the printer in kopecks.
 */
class FiscalPrinterLocalRepository(context: Context,
                                   private val preferencesDataSource: PreferencesDataSource,
                                   notificationHelper: NotificationHelper) : FiscalPrinterDataSource {

    private val printer = FiscalPrinter()

    private fun <T> withPrinter(address: String?, block: (FiscalPrinter) -> T): T = synchronized(printer) {
        printer.open(address)
        try {
            block(printer)
        } finally {
            printer.close()
        }
    }

    private fun currentPrinter(): String? = preferencesDataSource.getString(PREF_PARAM_CURRENT_PRINTER_ADDRESS)

    @Throws(JposException::class)
    override fun disconnectPrinter(): Boolean {
        synchronized(printer) { printer.close() }
        return true
    }

    @Throws(JposException::class)
    override fun printTestPaper(account: IAccount): Boolean = withPrinter(currentPrinter()) {
        it.printNonFiscal("Тестовый документ", "Кассир: ${account.fullName}")
        true
    }

    /**
     * True once the printer has passed every fiscal document on.
     */
    @Throws(JposException::class)
    override fun checkSendedReceipts(): Boolean = withPrinter(currentPrinter()) { it.unsentDocuments == 0 }

    override fun printOrderSaleReceipt(orderInfo: OrderInfo, account: IAccount, printParams: Boolean) =
            printReceipt(orderInfo, account, printParams, OrderReceipt.ReceiptType.SALE)

    override fun printOrderRefundReceipt(orderInfo: OrderInfo, account: IAccount, printParams: Boolean) =
            printReceipt(orderInfo, account, printParams, OrderReceipt.ReceiptType.REFUND)

    /**
     * The number the receipt will get is kept for the order until printing returns. If an attempt
     * failed after the printer got that far (e.g. the connection broke while it printed), the next
     * one fails with error code 5 and that receipt as data, so the user chooses between keeping it
     * and printing again with force set.
     */
    private fun printReceipt(orderInfo: OrderInfo, account: IAccount, force: Boolean,
                             type: OrderReceipt.ReceiptType): OrderReceipt = withPrinter(currentPrinter()) {
        val key = "${PREF_PARAM_FISCAL_DOCUMENT_NUMBER_BY_ORDER}_${type}_${orderInfo.id}"
        val reservedNumber = preferencesDataSource.getInt(key, 0)
        if (!force && reservedNumber > 0 && it.documentNumber >= reservedNumber) {
            throw FiscalPrinterException(receipt(it, orderInfo, reservedNumber, account, type), 5,
                    "Чек для заказа № ${orderInfo.displayId} уже напечатан")
        }
        preferencesDataSource.putInt(key, it.documentNumber + 1)
        it.beginFiscalReceipt(type == OrderReceipt.ReceiptType.REFUND)
        orderInfo.orderLines.forEach { line -> it.printRecItem(line.title, Math.round(line.unitPrice * 100.0), line.quantity) }
        it.endFiscalReceipt()
        preferencesDataSource.remove(key)
        receipt(it, orderInfo, it.documentNumber, account, type)
    }

    private fun receipt(printer: FiscalPrinter, orderInfo: OrderInfo, number: Int, account: IAccount,
                        type: OrderReceipt.ReceiptType) =
            OrderReceipt(orderInfo.id, number, printer.shiftNumber, account.id, printer.printerId, type)

    @Throws(JposException::class)
    override fun repeatDocument(iAccount: IAccount): Boolean = withPrinter(currentPrinter()) {
        it.printDuplicateReceipt()
        true
    }

    /**
     * Opens the shift on the printer at address with the account as cashier and the cash income
     * (whole roubles) put in, unless its shift is open already. This printer then serves the shift.
     */
    @Throws(JposException::class)
    override fun openFiscalDay(address: String, account: IAccount, currentFiscalDocumentNumber: Int): Boolean = withPrinter(address) {
        if (!it.dayOpened) {
            it.openFiscalDay(account.fullName)
            if (currentFiscalDocumentNumber > 0) it.printRecCash(currentFiscalDocumentNumber * 100L)
        }
        preferencesDataSource.putString(PREF_PARAM_CURRENT_PRINTER_ADDRESS, address)
        true
    }

    /**
     * Prints the Z report if the shift is still open on the printer; the shift's printer is
     * forgotten either way.
     */
    @Throws(JposException::class)
    override fun closeFiscalDay(account: IAccount): Boolean = withPrinter(currentPrinter()) {
        if (it.dayOpened) it.printZReport()
        preferencesDataSource.remove(PREF_PARAM_CURRENT_PRINTER_ADDRESS)
        true
    }
}
