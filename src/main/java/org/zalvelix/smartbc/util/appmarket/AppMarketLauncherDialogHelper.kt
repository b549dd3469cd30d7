/*
 * Builds and shows a non-cancelable BlurSmbcDialog that offers to open the store. The first
 * overload turns string resource ids into text and hands off to the second. Every button dismisses
 * the dialog before its callback runs, and the positive button calls the launcher first.
 */
package org.zalvelix.smartbc.util.appmarket

import android.app.Activity
import android.content.DialogInterface
import org.zalvelix.common.interfaces.Callback
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog

object AppMarketLauncherDialogHelper {

    fun show(activity: Activity, launcher: AppMarketLauncher, msgId: Int, positiveTxtId: Int, neutralTxtId: Int?, negativeTxtId: Int, positiveCallback: Callback?, neutralCallback: Callback?, negativeCallback: Callback?) {
        val msg = activity.getString(msgId)
        val positiveTxt = activity.getString(positiveTxtId)
        // A null neutralTxtId gives null text, so the second overload leaves out the neutral
        // button.
        val neutralTxt = neutralTxtId?.let { activity.getString(neutralTxtId) }
        val negativeTxt = activity.getString(negativeTxtId)
        show(activity, launcher, msg, positiveTxt, neutralTxt, negativeTxt, positiveCallback, neutralCallback, negativeCallback)
    }

    fun show(activity: Activity, launcher: AppMarketLauncher, msg: String, positiveTxt: String, neutralTxt: String?, negativeTxt: String, positiveCallback: Callback?, neutralCallback: Callback?, negativeCallback: Callback?) {
        val builder = BlurSmbcDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(positiveTxt, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The launcher gets this fixed app id, not an id chosen by the caller.
                launcher.launch(activity, "ru.sbcs.prodom")
                positiveCallback?.callback()
            })
            .setNegativeButton(negativeTxt, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                negativeCallback?.callback()
            })
            .setCancelable(false)

        // The neutral button exists only when its text is non-null.
        neutralTxt?.let {
            builder.setNeutralButton(neutralTxt, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                neutralCallback?.callback()
            })
        }
        builder.show()
    }

}
