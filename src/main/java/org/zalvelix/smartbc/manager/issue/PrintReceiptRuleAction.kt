/*
 * Prints an order's sales receipt on a fiscal printer as one of an issue's rule actions.
 * performAction first needs storage permission; when it is missing it asks the callback for it and
 * resumes in onPermissionResult. tryToPrintOrder then runs canPrintOrderReceipt over the issue's
 * fields and submits the print use case. Results come back through a WeakSmbcHandler to
 * onRequestCompleted or onRequestError. onRequestError may open a dialog that either saves the
 * existing receipt or prints again, and both routes report to the same two callbacks.
 */
package org.zalvelix.smartbc.manager.issue

import android.app.Activity
import android.content.DialogInterface

import javax.inject.Provider

import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.common.exception.SalesApiException
import org.zalvelix.common.model.issue.IssueMode
import org.zalvelix.common.model.issue.IssueTypeRuleAction
import org.zalvelix.common.model.sales.OrderInfo
import org.zalvelix.common.model.sales.OrderReceipt
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.IntegerField
import org.zalvelix.smartbc.field.OrderField
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.Permission

import ru.sbcs.prodom.R

/**
 * fields is the issue's field list, searched for the order and the delivery status. A null
 * issueMode passes the review-mode check.
 */
class PrintReceiptRuleAction
(
    issueTypeRuleAction: IssueTypeRuleAction,
    actionCallback: AbstractRuleAction.RuleActionCallback,
    private val context: Activity,
    private val storagePermission: Permission,
    private val useCaseExecutor: UseCaseExecutor,
    private val printOrderSaleReceiptUseCaseProvider: Provider<FptrPrintOrderSaleReceiptUseCase>,
    private val checkSendReceiptUseCaseProvider: Provider<FptrCheckSendReceiptUseCase>,
    private val saveOrderReceiptUseCaseProvider: Provider<FptrSaveOrderReceiptUseCase>,
    private val fields: List<Field<*>>,
    private val issueMode: IssueMode?,
    private val isOrderIssue: Boolean //Заявка соответствует категории "Заявка по заказу"
) : AbstractRuleAction(issueTypeRuleAction, actionCallback), WeakSmbcHandlerCallback<Boolean> {

    // Without permission nothing is printed here; the flow continues only if the host routes the
    // permission result to onPermissionResult.
    override fun performAction() {
        if (storagePermission.isGranted(context)) {
            tryToPrintOrder(false)
        } else {
            actionCallback.requestPermission(storagePermission, REQUEST_STORAGE_PERMISSION)
        }
    }

    // reprint is true only when called from the reprint dialog's negative button. When
    // canPrintOrderReceipt returns false it has already notified the callback, so nothing more is
    // done here.
    private fun tryToPrintOrder(reprint: Boolean) {
        val orderInfo = getOrderInfo(fields)
        if (canPrintOrderReceipt(fields) && orderInfo != null) {
            actionCallback.displayProgress(true)
            useCaseExecutor.submit(printOrderSaleReceiptUseCaseProvider.get(),
                FptrPrintOrderSaleReceiptUseCase.RequestValues(orderInfo, reprint),
                WeakSmbcHandler(this))
        }
    }

    // Every branch that returns false first reports to the callback: onActionCompleted for a skip,
    // onActionException for an error. Checks run in this order: issue kind, order present, onsite
    // flag, review mode, delivery status field, rejected status, Bluetooth.
    private fun canPrintOrderReceipt(fields: List<Field<*>>): Boolean {
        if (!isOrderIssue) {
            Log.wr("Печать чека не требуется, в заявке нет информации о заказе")
            actionCallback.onActionCompleted()
            return false
        }
        val orderInfo = getOrderInfo(fields)
        if (orderInfo != null) {
            if (!orderInfo.printReceiptOnsite) {
                Log.wr("В заказе не требуется печать чека. Действие не будет выполнено")
                actionCallback.onActionCompleted()
                return false
            }
            if (IssueMode.ON_REVIEW == issueMode) {
                Log.wr("Печать чека из списка на проверку не требуется. Действие не будет выполнено")
                actionCallback.onActionCompleted()
                return false
            }
            val deliveryStatus = getDeliveryStatus(fields)
            if (deliveryStatus != null) {
                val deliveryStatusId = deliveryStatus.value
                val deliveryStatusAttribute = deliveryStatus.attribute
                // The last index of the attribute's value list is read as a rejected order. For
                // example, with 4 values a status of 3 skips the action, while 0 to 2 continue. A
                // null status passes.
                if (deliveryStatusId!=null && deliveryStatusId == deliveryStatusAttribute.values.size - 1) {
                    Log.wr("Заказ отклонён. Действие не будет выполнено")
                    actionCallback.onActionCompleted()
                    return false
                }
                // Bluetooth is checked only once the delivery status field exists and is not the
                // rejected value.
                if (!AndroidUtils.isBluetoothAvailable()) {
                    actionCallback.onActionException(FiscalPrinterException(
                        1,
                        context.getString(R.string.fiscal_printer_error_bluetooth)))
                    return false
                }
            } else {
                // A missing delivery status field is reported as an error, not treated as a skip.
                actionCallback.onActionException(FiscalPrinterException(
                    1, context.getString(R.string.order_print_error_field)))
                return false
            }
        } else {
            Log.ec("Отсутствует информация о заказе для печати чека")
            actionCallback.onActionException(SalesApiException(
                1, context.getString(R.string.order_print_error_issue)))
            return false
        }

        //Все проверки успешно пройдены
        return true
    }

    private fun getOrderInfo(fields: List<Field<*>>): OrderInfo? {
        // The first OrderField in the list wins. The result is null when there is no OrderField or
        // its value is null.
        val orderField = fields.firstOrNull { it is OrderField } as OrderField?
        return orderField?.value
    }

    private fun getDeliveryStatus(fields: List<Field<*>>): IntegerField? {
        // The field is matched only by its attribute's internal name. The cast throws if the first
        // match is not an IntegerField.
        return fields.firstOrNull { it.attribute.internalName == "_delivery_status" } as IntegerField?
    }

    // receipt may be null and is passed unchanged to the save use case.
    private fun displayReprintDialog(receipt: OrderReceipt?) {
        BlurSmbcDialog.Builder(context)
            .setMessage(R.string.order_print_reprint)
            .setCancelable(true)
            .setPositiveButton(R.string.order_print_reprint_yes, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                    // The positive button saves the receipt carried by the exception instead of
                    // printing.
                    saveOrderReceipt(receipt)
                }
            })
            .setNegativeButton(R.string.order_print_reprint_no, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                    // The negative button prints again, with the reprint flag set.
                    tryToPrintOrder(true)
                }
            })
            .show()
    }

    // Uses this class as the handler callback, so a finished save ends the action the same way a
    // print does.
    private fun saveOrderReceipt(receipt: OrderReceipt?) {
        actionCallback.displayProgress(true)
        useCaseExecutor.submit(saveOrderReceiptUseCaseProvider.get(),
            FptrSaveOrderReceiptUseCase.RequestValues(receipt),
            WeakSmbcHandler(this))
    }

    // Returns true only for this action's own request code. A denial completes the action without
    // an error.
    override fun onPermissionResult(requestCode: Int): Boolean {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (storagePermission.isGranted(context)) {
                tryToPrintOrder(false)
            } else {
                actionCallback.onActionCompleted()
            }
            return true
        }
        return false
    }

    override fun onRequestError(e: Exception) {
        // Progress is hidden before branching, so the reprint dialog appears without it.
        actionCallback.displayProgress(false)
        if (e is FiscalPrinterException) {
            // The receipt has already been printed: offer to save it or print again
            if (e.errorCode == 5) {
                // e.data is cast to OrderReceipt; a non-null value of another type would throw
                // here.
                displayReprintDialog(e.data as OrderReceipt?)
                return
            }
        }
        actionCallback.onActionException(e)
    }

    override fun onRequestCompleted(result: Boolean) {
        // result is ignored. The send-check use case is submitted with a null handler, so its
        // outcome is not observed and the action completes without waiting for it.
        useCaseExecutor.submit(checkSendReceiptUseCaseProvider.get(), NoRequestValues.NO_VALUES, null)
        actionCallback.displayProgress(false)
        actionCallback.onActionCompleted()
    }

    companion object {
        /**
         * The request code is passed to requestPermission and matched again in onPermissionResult.
         */
        private const val REQUEST_STORAGE_PERMISSION = 0x2B29
    }
}
