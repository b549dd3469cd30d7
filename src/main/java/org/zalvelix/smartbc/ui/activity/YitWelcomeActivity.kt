/*
 * Shows a welcome screen with two buttons, each tied to a package id read from string resources.
 * When that package is installed, the button gets its launch label and opens the app; otherwise it
 * gets its install label and opens the market listing. On creation the screen also logs the screen
 * size in dp, injects its dependencies and removes all notifications through the helper.
 */
package org.zalvelix.smartbc.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import javax.inject.Inject

import org.zalvelix.common.interfaces.NotificationHelper
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher

import ru.sbcs.prodom.R

class YitWelcomeActivity : AppCompatActivity() {

    companion object

    @Inject
    internal lateinit var notificationHelper: NotificationHelper
    @Inject
    lateinit var appMarketLauncher: AppMarketLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logged width is smallestScreenWidthDp, the shorter side whatever the orientation, so
        // it need not equal the current width.
        val m = resources.configuration
        val wdth = m.smallestScreenWidthDp
        val hdth = m.screenHeightDp
        Log.i("Display metrics for Width: " + wdth + "dp Height: " + hdth)

        setContentView(R.layout.activity_welcome_yit)
        // Injection has to come before the next line, which reads the lateinit notificationHelper.
        App.getUserComponent().inject(this)
        notificationHelper.removeAllNotifications()

        val ppp = getString(R.string.yit_welcome_plus_appid)
        val psp = getString(R.string.yit_welcome_store_appid)
        // Both checks run once; their results set the labels and are captured by the click
        // listeners below.
        val plusAppInstalled = AndroidUtils.isAppAvailable(this, ppp)
        val storeAppInstalled = AndroidUtils.isAppAvailable(this, psp)

        val btnYitPlus = findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_yit_plus)
        val btnStore = findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_store)

        btnYitPlus.setText(if (plusAppInstalled) R.string.yit_welcome_plus_btn_launch else R.string.yit_welcome_plus_btn_install)
        btnStore.setText(if (storeAppInstalled) R.string.yit_welcome_store_btn_launch else R.string.yit_welcome_store_btn_install)

        // The plus app, like the store app, is launched only if it was installed at creation and
        // still has a launch intent; otherwise its market listing opens.
        btnYitPlus.setOnClickListener {
            val pIntent = packageManager.getLaunchIntentForPackage(ppp)
            if (plusAppInstalled && pIntent != null) startActivity(pIntent) else appMarketLauncher.launch(this, ppp)
        }
        btnStore.setOnClickListener {
            val pIntent = packageManager.getLaunchIntentForPackage(psp)
            if (storeAppInstalled && pIntent != null) startActivity(pIntent) else appMarketLauncher.launch(this, psp)
        }
    }
}
