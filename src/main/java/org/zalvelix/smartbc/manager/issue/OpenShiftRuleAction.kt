/*
 * Opens a fiscal printer shift by starting FiscalPrintersActivity with the open-shift action and a
 * cash income amount taken from the issue fields. Storage permission is checked first, and a
 * denial completes the action without opening anything. Completion is reported only when the
 * launched activity returns RESULT_OK for its request code.
 */
package org.zalvelix.smartbc.manager.issue

import android.app.Activity
import android.content.Intent
import org.zalvelix.common.model.issue.IssueTypeRuleAction
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity
import org.zalvelix.smartbc.util.Permission

internal class OpenShiftRuleAction(
        issueTypeRuleAction: IssueTypeRuleAction,
        actionCallback: AbstractRuleAction.RuleActionCallback,
        private val context: Activity,
        private val storagePermission: Permission,
        private val fields: List<Field<*>>
) : AbstractRuleAction(issueTypeRuleAction, actionCallback) {


    companion object {
        private var REQUEST_STORAGE_PERMISSION = 0x2B29
        private var REQUEST_FISCAL_PRINTER_OPEN_SHIFT = 0x2B2A
    }

    override fun performAction() {
        if (storagePermission.isGranted(context)) {
            tryToOpenShift()
        } else {
            actionCallback.requestPermission(storagePermission, REQUEST_STORAGE_PERMISSION)
        }
    }

    private fun tryToOpenShift() {
        actionCallback.startActivity(
                Intent(context, FiscalPrintersActivity::class.java)
                        .setAction("action_open_shift")
                        .putExtra("extras_cash_income_value",
                                getCashIncomeFieldValue(fields)),
                REQUEST_FISCAL_PRINTER_OPEN_SHIFT)

    }

    private fun getCashIncomeFieldValue(fields: List<Field<*>>): Int {
        val defaultIncomeValue = 0
        try {
            // The first field keyed "_cashIncome" is used. A missing field or null value gives 0,
            // and an Int value such as 500 is passed as 500. A non-Int value, such as the String
            // "500", makes the cast throw; the exception is logged and 0 is sent.
            return (fields.firstOrNull { it.key == "_cashIncome" }
                    ?.value as Int?) ?: defaultIncomeValue
        } catch (e: Exception) {
            Log.ec(e)
        }
        return defaultIncomeValue
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_FISCAL_PRINTER_OPEN_SHIFT) {
            // Any other result code, such as a cancellation, is still consumed (returns true) but
            // triggers no callback, so the rule stays unfinished.
            if (resultCode == Activity.RESULT_OK) {
                actionCallback.onActionCompleted()
            }
            return true
        } else {
            // Request codes this class did not start are left to the base class.
            return super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPermissionResult(requestCode: Int): Boolean {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // After the permission dialog, a grant launches the activity and a denial completes
            // the rule.
            if (storagePermission.isGranted(context)) {
                tryToOpenShift()
            } else {
                actionCallback.onActionCompleted()
            }
            return true
        }
        return false
    }
}
