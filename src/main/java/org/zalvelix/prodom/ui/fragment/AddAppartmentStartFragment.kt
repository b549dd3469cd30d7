/*
 * Shows the starting screen for adding an apartment and sends the user down one of three routes:
 * QR scanning, manual address search, or the bill-photo screen. The fragment never navigates
 * itself; each route asks the host activity, through ToolbarFragmentActivityView, to replace the
 * current fragment. The host activity must implement the interfaces named in the lazy casts below,
 * because each cast runs on first use and fails there.
 */
package org.zalvelix.prodom.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import ru.sbcs.prodom.R
import org.zalvelix.smartbc.R as SmartbcR

internal class AddAppartmentStartFragment : AbstractSmbcFragment() {
    private val resultCallback: ActivityResultCallback by lazy { activity as ActivityResultCallback }
    /**
     * Resolved lazily, so the activity cast only happens on first access, once the fragment is
     * attached and the view exists.
     */
    private val toolbarFragmentActivityView: ToolbarFragmentActivityView by lazy { activity as ToolbarFragmentActivityView }
    private val analytics: Analytics by lazy { App.getAppComponent().getAnalytics() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prodom_no_apartment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared layout carries two toolbars; this screen hides the default one and shows the
        // black one, and both ids must exist in the inflated layout.
        this.view!!.findViewById<SmartSpaceToolbar>(
                SmartbcR.id.toolbar
        ).visibility = View.GONE

        this.view!!.findViewById<SmartSpaceToolbar>(
                SmartbcR.id.toolbar_black
        ).visibility = View.VISIBLE

        // The action bar is set only after the visibility swap, so the host receives the toolbar
        // that is actually shown.
        toolbarFragmentActivityView.setSupportActionBar(this.view!!.findViewById<SmartSpaceToolbar>(SmartbcR.id.toolbar_black))

        initUi()
    }

    private fun initUi() {
        // Uses view!!, so initUi must only run from onViewCreated or later.
        view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_scan_qr).setOnClickListener {
            toolbarFragmentActivityView.replaceFragment(QrScannerFragment())
        }

        view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_enter_address).setOnClickListener {
            // Only the manual address route records an analytics event.
            analytics.track("manual_select")
            toolbarFragmentActivityView.replaceFragment(SearchLocationProdomFragment())
        }

        view!!.findViewById<LinearLayout>(SmartbcR.id.info).setOnClickListener {
            toolbarFragmentActivityView.replaceFragment(BillPhotoProdomFragment())
        }

    }
}
