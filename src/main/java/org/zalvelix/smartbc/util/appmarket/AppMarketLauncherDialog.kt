/*
 * Contract for store prompts: isAvailable tells whether the prompt for a tag may appear, and show
 * displays it with optional positive, neutral and negative callbacks.
 */
package org.zalvelix.smartbc.util.appmarket

import android.app.Activity
import org.zalvelix.common.interfaces.Callback

interface AppMarketLauncherDialog {

    fun isAvailable(tag: String?): Boolean

    fun show(activity: Activity, appId: String?, msg: String?, tag: String?, positiveCallback: Callback?, neutralCallback: Callback?, negativeCallback: Callback?)

}
