/*
 * Shows a non-cancelable dialog asking the user to open a given app in the store, with positive
 * and negative buttons only. The positive button dismisses the dialog, launches the store for the
 * caller's appId, then runs positiveCallback. Tag and neutralCallback are ignored here.
 */
package org.zalvelix.smartbc.util.appmarket

import android.app.Activity
import android.content.DialogInterface
import org.zalvelix.common.interfaces.Callback
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import ru.sbcs.prodom.R

class ChangeAppMarketLauncherDialog(private val launcher: AppMarketLauncher) : AppMarketLauncherDialog {

    override fun show(activity: Activity, appId: String?, msg: String?, tag: String?, positiveCallback: Callback?, neutralCallback: Callback?, negativeCallback: Callback?) {
        BlurSmbcDialog.Builder(activity)
            .setMessage(msg)
            .setPositiveButton(R.string.dialog_change_app_positive, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                launcher.launch(activity, appId)
                positiveCallback?.callback()
            })
            .setNegativeButton(R.string.dialog_change_app_negative, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                negativeCallback?.callback()
            })
            .setCancelable(false)
            .show()
    }

    /**
     * Always true, so this prompt can be shown any number of times.
     */
    override fun isAvailable(tag: String?) = true
}
