/*
 * Shows the rate-the-app prompt for a tag until the user answers it, keeping that state in
 * preferences. The key is a fixed prefix plus the tag, or "default" when the tag is null: tag
 * "main" gives "RateAppMarketLauncherDialog.main". A positive or negative answer stores false
 * there, so isAvailable returns false from then on. A neutral answer stores nothing, so the prompt
 * can return. appId and msg are ignored, because the helper supplies its own text and app id.
 */
package org.zalvelix.smartbc.util.appmarket

import android.app.Activity
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.interfaces.Callback
import ru.sbcs.prodom.R

class RateAppMarketLauncherDialog(
    private val launcher: AppMarketLauncher,
    private val preferences: PreferencesDataSource
) : AppMarketLauncherDialog {

    private val CONST_TAG = "RateAppMarketLauncherDialog."

    override fun show(activity: Activity, appId: String?, msg: String?, tag: String?, positiveCallback: Callback?, neutralCallback: Callback?, negativeCallback: Callback?) {
        val tmpTag = CONST_TAG + (tag ?: "default")
        // Shown until the user answers positive or negative once for this tag
        if (isAvailable(tag)) {
            // Wraps the caller's negative callback so the flag is cleared before that callback
            // runs.
            val tmpNegativeCallback = Callback {
                preferences.putBoolean(tmpTag, false)
                negativeCallback?.callback()
            }
            AppMarketLauncherDialogHelper.show(activity, launcher, R.string.dialog_rate_app_text,
                R.string.dialog_rate_app_positive,
                R.string.dialog_rate_app_neutral,
                R.string.dialog_rate_app_negative, {
                preferences.putBoolean(tmpTag, false)
                positiveCallback?.callback()
            }, neutralCallback, tmpNegativeCallback)
        }
    }

    override fun isAvailable(tag: String?): Boolean {
        val tmpTag = CONST_TAG + (tag ?: "default")
        // A key never written reads as true, so a tag the user has never answered is available.
        return preferences.getBoolean(tmpTag, true)
    }
}
