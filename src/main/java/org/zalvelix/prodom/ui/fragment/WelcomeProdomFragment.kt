/*
 * Shows the welcome screen of the start flow and sends each tapped control to the next screen by
 * asking the host splash activity to replace this fragment. Dependencies are injected in
 * onViewCreated, before any click listener is attached, so settings and analytics are set by the
 * time a handler runs. Outside release builds it also shows an editor for the environment suffix
 * kept in settings. Saving that editor stores the suffix, clears the user component and relaunches
 * the app.
 */
package org.zalvelix.prodom.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import javax.inject.Inject

import org.zalvelix.common.data.SettingsDataSource
import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.R
import org.zalvelix.smartbc.ui.activity.view.SplashActivityView
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.AndroidUtils

class WelcomeProdomFragment : Fragment() {

    /**
     * Cast lazily on first use, which is the first tap. A host that does not implement
     * SplashActivityView fails there with a ClassCastException, not when the fragment attaches.
     */
    private val splashActivityView by lazy { activity as SplashActivityView }

    /** Injected app settings */
    @Inject
    lateinit var settings: SettingsDataSource

    /** Injected analytics */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(ru.sbcs.prodom.R.layout.fragment_prodom_welcome, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first: settings and analytics are lateinit and are read by the
        // listeners and by initEnvironmentSettingsUi, which would throw
        // UninitializedPropertyAccessException if they ran before this.
        App.getUserComponent().plusFragmentComponent().inject(this)
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<SmartSpaceTextView>(R.id.btn_scan_qr).setOnClickListener {
            splashActivityView.replaceFragment(QrScannerFragment())
        }
        // Only this route tracks an analytics event, and only this one passes a tag to
        // replaceFragment.
        this.view!!.findViewById<SmartSpaceTextView>(R.id.btn_enter_address).setOnClickListener {
            analytics.track("manual_select")
            splashActivityView.replaceFragment(SearchLocationProdomFragment(), "search_location")
        }
        this.view!!.findViewById<SmartSpaceTextView>(R.id.btn_already_registered).setOnClickListener {
            splashActivityView.replaceFragment(SignInProdomFragment())
        }
        // The info block is a LinearLayout, not a text button, and leads to the bill photo screen.
        this.view!!.findViewById<LinearLayout>(R.id.info).setOnClickListener {
            splashActivityView.replaceFragment(BillPhotoProdomFragment())
        }

        // The environment switcher is only available outside release builds
        if (!AndroidUtils.isReleaseBuildType()) {
            initEnvironmentSettingsUi()
        }
    }

    /**
     * Reads view with !!, which holds because the only caller is onViewCreated, where the view
     * already exists.
     */
    private fun initEnvironmentSettingsUi() {
        view!!.findViewById<LinearLayout>(R.id.environmentLayout).visibility = View.VISIBLE
        // Prefills the field with the stored suffix, so the editor opens on the current
        // environment.
        view!!.findViewById<SmartSpaceEditText>(R.id.env_edit).setText(settings.getEnvironmentSuffix())
        // The fixed labels on each side of the field show the full address that the suffix
        // completes.
        view!!.findViewById<SmartSpaceTextView>(R.id.env_prefix).setText("https://api.portal.")
        view!!.findViewById<SmartSpaceTextView>(R.id.env_suffix).setText("service.example/")
        view!!.findViewById<SmartSpaceTextView>(R.id.env_save).setOnClickListener {
            // Does nothing once the fragment is detached. Otherwise it stores the typed suffix,
            // clears the user component, then relaunches, in that order.
            context?.let {
                AndroidUtils.hideKeyboard(it, view!!.findViewById<SmartSpaceEditText>(R.id.env_edit))
                settings.setEnvironmentSuffix(view!!.findViewById<SmartSpaceEditText>(R.id.env_edit).text.toString())
                App.clearUserComponent()
                AndroidUtils.relaunchApp(it)
            }
        }
        // Hides the keyboard for the editor once setup finishes. Unlike the save handler, this
        // call passes context without a null check.
        AndroidUtils.hideKeyboard(context, view!!.findViewById<SmartSpaceEditText>(R.id.env_edit))
    }
}
