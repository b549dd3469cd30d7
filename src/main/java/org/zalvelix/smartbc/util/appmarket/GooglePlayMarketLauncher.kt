package org.zalvelix.smartbc.util.appmarket

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the Play Store app, or on the web when no store app handles it.
 */
class GooglePlayMarketLauncher : AppMarketLauncher {

    override fun launch(activity: Activity, appId: String?) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
        }
    }
}
