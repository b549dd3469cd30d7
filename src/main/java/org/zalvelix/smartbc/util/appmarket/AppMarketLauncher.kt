/*
 * Declares a one-method launcher that opens an app's store page from an activity.
 */
package org.zalvelix.smartbc.util.appmarket

import android.app.Activity

fun interface AppMarketLauncher {
    fun launch(activity: Activity, appId: String?)
}
