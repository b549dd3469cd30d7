/*
 * Shows one of two screens and lets the user pick a location from it. onAttach injects the
 * presenter, adapter and analytics from a subcomponent. onViewCreated captures this view into the
 * presenter and calls init with the flag saved by createInstance. The management screen lists
 * locations with pull-to-refresh and QR scanning, while the user screen has buttons that restart
 * SplashActivity with an action string. A location picked from the list or from a QR result goes
 * through onLocationSelected, and onDestroyView releases the presenter.
 */
package org.zalvelix.smartbc.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_prodom_no_apartment.view.*

import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.location.Location
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity
import org.zalvelix.prodom.ui.component.NoApartmentProdomComponent
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule
import org.zalvelix.prodom.ui.presenter.NoApartmentProdomPresenter
import org.zalvelix.prodom.ui.view.NoApartmentProdomView
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.QrScannerActivity
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.adapter.LocationAdapter
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class NoApartmentProdomFragment : AbstractSmbcFragment(), NoApartmentProdomView {
    /**
     * Marks the QR scanner launch, so onActivityResult can tell its result apart and pass every
     * other request code to super.
     */
    private val REQUEST_SELECT_WITH_QR = 10084

    @Inject lateinit var presenter: NoApartmentProdomPresenter
    @Inject lateinit var locationAdapter: LocationAdapter
    @Inject lateinit var analytics: Analytics

    companion object {
        @JvmStatic
        fun createInstance(showManagementUI: Boolean): NoApartmentProdomFragment {
            // The flag is saved under "management_ui", the same key onViewCreated reads, so these
            // two strings must match.
            val instance = NoApartmentProdomFragment()
            val args = Bundle()
            args.putBoolean("management_ui", showManagementUI)
            instance.arguments = args
            return instance
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit presenter, adapter and analytics
        // are set before any later callback uses them.
        prepareComponent().inject(this)
        super.onAttach(context)
    }

    /**
     * The module is given this fragment, so the subcomponent can build objects tied to this
     * screen.
     */
    private fun prepareComponent(): NoApartmentProdomComponent = App.getUserComponent()
            .plus(NoApartmentProdomModule(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_prodom_no_apartment, container, false)

    override fun onDestroyView() {
        // Pairs with presenter.capture in onViewCreated, so the presenter holds this view only
        // while the view exists.
        presenter.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // capture runs before init, so the view is already attached to the presenter when init
        // runs.
        presenter.capture(this)
        val args = arguments
        // If the fragment was made without createInstance, the arguments or the key are missing
        // and init gets false.
        presenter.init(args?.getBoolean("management_ui") ?: false)
    }

    /**
     * Every view!! here throws if this runs outside the window between onViewCreated and
     * onDestroyView. The progress layout stays visible until hideProgress.
     */
    override fun initManagementUi() {
        //switch toolbars
        view!!.toolbar.visibility = View.GONE
        view!!.toolbar_black.visibility = View.VISIBLE
        (activity as AppCompatActivity).setSupportActionBar(view!!.toolbar_black)
        view!!.toolbar_black.setTitle(R.string.nav_position_create_issue)

        //switch views
        view!!.user_fragment_layout.visibility = View.GONE
        view!!.managment_fragment_layout.visibility = View.VISIBLE

        //show progress
        view!!.progress_layout.visibility = View.VISIBLE

        view!!.locations_recycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = locationAdapter
        }
        // List taps go to onLocationSelected, the same path a QR scan result takes.
        locationAdapter.onItemClickListener = object: CallbackHandler<Location> {
            override fun callback(arg: Location) {
                onLocationSelected(arg)
            }
        }

        // A pull asks the presenter for data again, and hideProgress later stops the spinner.
        view!!.pull_to_refresh.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.requestData()
            }
        })

        view!!.scan_qr_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onSelectWithQr()
            }
        })
    }

    /**
     * Unlike the management screen, this screen hides the progress layout at once and starts no
     * data request.
     */
    override fun initUserUi() {
        //restore right toolbar
        view!!.toolbar.visibility = View.VISIBLE
        view!!.toolbar_black.visibility = View.GONE
        (activity as AppCompatActivity).setSupportActionBar(view!!.toolbar)

        //switch views
        view!!.user_fragment_layout.visibility = View.VISIBLE
        view!!.managment_fragment_layout.visibility = View.GONE

        //hide progress
        view!!.progress_layout.visibility = View.GONE

        view!!.btn_scan_qr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each button starts SplashActivity with its own action string. Only the manual
                // address button also records an analytics event.
                val intent = Intent(activity, SplashActivity::class.java)
                intent.action = "action_scan_qr"
                startActivity(intent)
            }
        })

        view!!.btn_enter_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.track("manual_select")
                val intent = Intent(activity, SplashActivity::class.java)
                intent.action = "action_enter_address"
                startActivity(intent)
            }
        })

        view!!.info.setOnClickListener {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.action = "action_show_info"
            startActivity(intent)
        }
    }

    /**
     * A location with children opens SelectLocationActivity for a deeper choice, with no result
     * expected. A leaf location goes straight to issue creation. If the fragment has no activity,
     * nothing happens.
     */
    fun onLocationSelected(location: Location) {
        if (location.hasChildren) {
            val intent = Intent(activity, SelectLocationActivity::class.java)
            intent.action = "ACTION_SELECT_LOCATION"
            intent.putExtra("org.zalvelix.EXTRA_LOCATION", location)
            intent.putExtra("ui.activity.EXTRA_WAIT_FOR_RESULT", false)
            startActivity(intent)
        } else {
            activity?.let {
                NewIssueProdomActivity.start(it, location, 15)
            }
        }
    }

    private fun onSelectWithQr() {
        val intent = Intent(context, QrScannerActivity::class.java)
        intent.action = "smartbc.ui.activity.ACTION_SCAN_LOCATION"
        intent.putExtra("smartbc.ui.activity.EXTRA_ADD_LOCATION", false)
        // The chosen location comes back through onActivityResult under REQUEST_SELECT_WITH_QR.
        startActivityForResult(intent, REQUEST_SELECT_WITH_QR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A location is handled only when the result is RESULT_OK, data is non-null and it carries
        // a location extra. A cancelled scan or a missing extra is ignored.
        when(requestCode){
            REQUEST_SELECT_WITH_QR -> {
                when(resultCode){
                    Activity.RESULT_OK -> {
                        data?.let { it.getParcelableExtra<Location>("org.zalvelix.EXTRA_LOCATION")?.let { onLocationSelected(it) }}
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun displayLocations(locations: List<Location>) {
        // Replaces what the recycler shows. Tap handling stays with the listener set in
        // initManagementUi.
        locationAdapter.update(locations)
    }

    override fun hideProgress() {
        // Both indicators are cleared, because either the first load or a pull-to-refresh may have
        // started one.
        view!!.pull_to_refresh.isRefreshing = false
        view!!.progress_layout.visibility = View.GONE
    }

    override fun showError(e: Exception) {
        // DialogUtils turns the exception into message text, which is shown in a snackbar.
        showSnackbar(DialogUtils.getErrorMessage(context, e))
    }
}
