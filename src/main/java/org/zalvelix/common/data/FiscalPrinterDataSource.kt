/*
 * Declares control of a fiscal printer through the JavaPOS API: opening and closing the fiscal
 * day, printing a test page and sale or refund receipts, repeating a document, checking sent
 * receipts and disconnecting. Most calls declare JposException and report a Boolean.
 */
package org.zalvelix.common.data

import jpos.JposException

import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt

interface FiscalPrinterDataSource {

    /**
     * Preference key strings exposed on the companion, so they are reachable as
     * FiscalPrinterDataSource.PREF_PARAM_CURRENT_PRINTER_ADDRESS and the like.
     */
    companion object {
        val PREF_PARAM_CURRENT_PRINTER_ADDRESS = "pref_param_current_printer_address"
        val PREF_PARAM_FISCAL_DOCUMENT_NUMBER_BY_ORDER = "pref_param_fiscal_document_number_by_order"
    }

    @Throws(JposException::class)
    fun disconnectPrinter(): Boolean

    @Throws(JposException::class)
    fun printTestPaper(account: IAccount): Boolean

    @Throws(JposException::class)
    fun checkSendedReceipts(): Boolean

    /**
     * The two receipt methods declare no JposException and return an OrderReceipt instead of a
     * Boolean; printParams is a flag handed to the implementation.
     */
    fun printOrderSaleReceipt(orderInfo: OrderInfo,
                              account: IAccount,
                              printParams: Boolean): OrderReceipt

    fun printOrderRefundReceipt(orderInfo: OrderInfo,
                                account: IAccount,
                                printParams: Boolean): OrderReceipt

    @Throws(JposException::class)
    fun repeatDocument(iAccount: IAccount): Boolean

    /**
     * The printer address and the current fiscal document number are passed in explicitly.
     */
    @Throws(JposException::class)
    fun openFiscalDay(address: String, account: IAccount, currentFiscalDocumentNumber: Int): Boolean

    @Throws(JposException::class)
    fun closeFiscalDay(account: IAccount): Boolean

}
