/*
 * Builds a contact screen with a toolbar that has an up button and four rows: three messenger rows
 * and one phone row. Each row is filled with an icon and a label, and its click opens a messenger
 * app or the phone dialer, using a contact value from string resources. Messenger clicks go
 * through openMessengerActivity. It opens the app by link when its package is installed, and
 * otherwise passes the package id to the injected AppMarketLauncher.
 */
package org.zalvelix.smartbc.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import javax.inject.Inject

import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher

import ru.sbcs.prodom.R

class SocialContactsActivity : AbstractSmbcActivity() {

    companion object

    @Inject
    internal lateinit var launcher: AppMarketLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the launcher field from the user-scoped component, since openMessengerActivity
        // reads this lateinit field on every messenger click.
        App.getUserComponent().inject(this)

        initUI()
    }

    fun initUI() {
        setContentView(R.layout.activity_social_contacts)

        setSupportActionBar(findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each row is an included layout with the child ids icon and text, so those children are
        // looked up inside the row view and not across the whole activity.
        val whatsapp = findViewById<View>(org.zalvelix.smartbc.R.id.whatsapp)
        whatsapp.findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon).setImageResource(R.drawable.whatsapp)
        whatsapp.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.text).setText(R.string.social_wa)
        // The link has an empty text parameter and the phone from resources; the second argument
        // is the package that must handle it.
        whatsapp.setOnClickListener { openMessengerActivity("whatsapp://send?text=&phone=" + getString(R.string.contact_whatsapp), "com.whatsapp") }

        val telegram = findViewById<View>(org.zalvelix.smartbc.R.id.telegram)
        telegram.findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon).setImageResource(R.drawable.telegram)
        telegram.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.text).setText(R.string.social_tg)
        telegram.setOnClickListener { openMessengerActivity("tg://resolve?domain=" + getString(R.string.contact_telegram), "org.telegram.messenger") }

        val viber = findViewById<View>(org.zalvelix.smartbc.R.id.viber)
        viber.findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon).setImageResource(R.drawable.viber)
        viber.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.text).setText(R.string.social_vb)
        // This is a tel: URI, but openMessengerActivity pins the package, so the intent goes to
        // that app and not the dialer.
        viber.setOnClickListener { openMessengerActivity("tel:" + getString(R.string.contact_viber), "com.viber.voip") }
        // The Viber entry is kept hidden
        findViewById<View>(org.zalvelix.smartbc.R.id.viber).visibility = View.GONE

        val dialer = findViewById<View>(org.zalvelix.smartbc.R.id.dialer)
        dialer.findViewById<ImageView>(org.zalvelix.smartbc.R.id.icon).setImageResource(R.drawable.call)
        dialer.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.text).setText(R.string.social_mobile)
        // ACTION_DIAL only prefills the number, so the call is not placed from here; the intent is
        // wrapped in a chooser that has no title.
        dialer.setOnClickListener {
            val intent: Intent =
                    Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:" + getString(R.string.contact_mobile)))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            dialer.context.startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * If appId is installed, an ACTION_VIEW intent for appUri is restricted to that package, so
     * another app registered for the same scheme can't take it; otherwise appId's market listing
     * opens.
     */
    private fun openMessengerActivity(appUri: String, appId: String) {
        if (AndroidUtils.isAppAvailable(applicationContext, appId)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUri))
            intent.`package` = appId
            startActivity(intent)
        } else {
            launcher.launch(this, appId)
        }
    }

    /**
     * Up behaves like back and returns to whatever started this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
