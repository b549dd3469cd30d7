/*
 * Closes the open fiscal printer shift as an issue rule action, once storage permission is
 * granted. performAction either proceeds at once or asks the callback for the permission, and
 * onPermissionResult resumes the flow when that request returns. tryToCloseShift finishes early
 * when no shift is open and fails when Bluetooth is unavailable. Otherwise it shows progress and
 * runs the close-shift use case through the executor. Its outcome comes back through
 * WeakSmbcHandler to onRequestCompleted or onRequestError, and both hide the progress again.
 */
package org.zalvelix.smartbc.manager.issue

import android.app.Activity
import javax.inject.Provider
import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.exception.FiscalPrinterException
import org.zalvelix.common.model.issue.IssueTypeRuleAction
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.Permission
import ru.sbcs.prodom.R

internal class CloseShiftRuleAction(
        issueTypeRuleAction: IssueTypeRuleAction,
        actionCallback: AbstractRuleAction.RuleActionCallback,
        private val context: Activity,
        private val preferencesDataSource: PreferencesDataSource,
        private val storagePermission: Permission,
        private val useCaseExecutor: UseCaseExecutor,
        private val closeShiftUseCaseProvider: Provider<FptrCloseShiftUseCase>
) : AbstractRuleAction(issueTypeRuleAction, actionCallback), WeakSmbcHandlerCallback<Boolean> {


    companion object {
        private var REQUEST_STORAGE_PERMISSION = 0x2B29
    }

    override fun performAction() {
        // If the permission is missing, the flow pauses here and continues only when
        // onPermissionResult receives this request code.
        if (storagePermission.isGranted(context)) {
            tryToCloseShift()
        } else {
            actionCallback.requestPermission(storagePermission, REQUEST_STORAGE_PERMISSION)
        }
    }

    private fun tryToCloseShift() {
        // With no open shift, the action reports completion without contacting any printer.
        if (!checkHasOpennedShift()) {
            Log.ir("No opened shift devices. Skip rule")

            actionCallback.onActionCompleted()
            return
        }

        // This fails with code 1 and a localized message. Progress has not been shown yet, so
        // there is nothing to hide on this path.
        if (!AndroidUtils.isBluetoothAvailable()) {
            actionCallback.onActionException(
                    FiscalPrinterException(1,
                            context.getString(R.string.fiscal_printer_error_bluetooth)))
            return
        }

        actionCallback.displayProgress(true)
        // A use case is fetched from the provider on each attempt. This object is the handler's
        // callback, so the result arrives in onRequestCompleted or onRequestError.
        useCaseExecutor.submit(closeShiftUseCaseProvider.get(), NoRequestValues.NO_VALUES,
                WeakSmbcHandler(this))
    }

    // A stored current printer address means a shift is open
    private fun checkHasOpennedShift(): Boolean {
        val currentPrinterAddress = preferencesDataSource
                .getString(FiscalPrinterDataSource.PREF_PARAM_CURRENT_PRINTER_ADDRESS)

        // Only a missing (null) preference counts as no open shift. Any stored value, whatever its
        // content, counts as open.
        return currentPrinterAddress != null
    }

    override fun onPermissionResult(requestCode: Int): Boolean {
        // Returning true claims the request code as handled. A denied permission completes the
        // rule rather than reporting an exception.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (storagePermission.isGranted(context)) {
                tryToCloseShift()
            } else {
                actionCallback.onActionCompleted()
            }
            return true
        }
        return false
    }

    override fun onRequestError(e: Exception) {
        actionCallback.displayProgress(false)
        actionCallback.onActionException(e)
    }

    override fun onRequestCompleted(result: Boolean) {
        // The Boolean result is ignored, so any successful run completes the action.
        actionCallback.displayProgress(false)
        actionCallback.onActionCompleted()
    }
}
