/*
 * Shows a grid of actions and a horizontal strip of banners for one location, all loaded through
 * the injected interactor. The arguments carry either a Location or only its id. onViewCreated
 * binds the views, reads those arguments and calls requestData. If only the id is known,
 * requestData first fetches the location, then asks for actions and banners by its id. Results
 * come back through the three inner callback classes and update the views, and every failure goes
 * to onRequestError. Tapping a grid item opens another screen chosen by the item's type string,
 * and a QR scan (request 10084) can replace the location and reload.
 */
package org.zalvelix.smartbc.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Collections

import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.Activity
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity
import org.zalvelix.smartbc.ui.activity.BillActivity
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.activity.NewIssueActivity
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity
import org.zalvelix.smartbc.ui.activity.QrScannerActivity
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsProdomInteractor
import org.zalvelix.smartbc.ui.widget.ActionsProdomGridLayout
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.ui.widget._PullToRefreshLayout
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class ActionsProdomFragment : AbstractSmbcFragment() {
    lateinit var analytics: Analytics

    /**
     * Both factories write the same bundle keys that processExtraData reads back, so the key
     * strings must stay in step with it.
     */
    companion object {
        @JvmStatic
        fun createInstance(location: Location?, addLocation: Boolean): ActionsProdomFragment {
            val args = Bundle()
            // Leaving the key out makes processExtraData read a null location, so requestData
            // takes the lookup-by-id path instead.
            if (location != null) {
                args.putParcelable("org.zalvelix.EXTRA_LOCATION", location)
            }
            args.putBoolean("smartbc.ui.activity.EXTRA_ADD_LOCATION", addLocation)
            val fr = ActionsProdomFragment()
            fr.arguments = args
            return fr
        }

        @JvmStatic
        fun createInstance(locationId: Long?, addLocation: Boolean): ActionsProdomFragment {
            val args = Bundle()
            // Without an id, processExtraData falls back to -1L, and requestData passes that value
            // on if no location was given either.
            if (locationId != null) {
                args.putLong("org.zalvelix.EXTRA_LOCATION_ID", locationId)
            }
            args.putBoolean("smartbc.ui.activity.EXTRA_ADD_LOCATION", addLocation)
            val fr = ActionsProdomFragment()
            fr.arguments = args
            return fr
        }
    }


    /**
     * Nothing in this class assigns these lateinit fields or analytics, so they have to be set
     * before onViewCreated uses them; the injection in onAttach runs first.
     */
    lateinit var interactor: ActionsProdomInteractor
    lateinit var bannerAdapter: BannerActionAdapter
    private lateinit var progressLayout: ViewGroup

    /**
     * One callback instance of each kind lives for the whole fragment, and every request wraps
     * that same instance in a new WeakSmbcHandler.
     */
    private val actionsHandler = ActionsHandlerCallback()
    private val locationHandler = LocationHandlerCallback()
    private val bannersHandler = BannersHandlerCallback()
    private var location: Location? = null
    /**
     * -1L means no id. Once location is non-null, requestData ignores this field.
     */
    private var locationId: Long = -1L
    /**
     * The default of true matches the default processExtraData uses when the argument is absent.
     */
    private var addLocation: Boolean = true
    private lateinit var pullToRefreshLayout: _PullToRefreshLayout
    private lateinit var textViewHint: TextView
    private lateinit var actionsGridLayout: ActionsProdomGridLayout
    private lateinit var bannerRecycler: RecyclerView
    private lateinit var bannerLayout: ViewGroup
    private lateinit var toolbar: SmartSpaceToolbar

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are ready for every
        // later lifecycle step.
        fragmentComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_prodom_actions, container, false)
    }

    private fun processExtraData() {
        val extras = arguments
        if (extras != null) {
            location = extras.getParcelable("org.zalvelix.EXTRA_LOCATION")
            locationId = extras.getLong("org.zalvelix.EXTRA_LOCATION_ID", -1L)
            addLocation = extras.getBoolean("smartbc.ui.activity.EXTRA_ADD_LOCATION", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi(view)
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // This has to run before requestData, because requestData chooses its path from location
        // and locationId.
        processExtraData()
        pullToRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh before any item has loaded hides the grid and banners while retrying.
                // Once content is shown, setContentVisibility(true) has already disabled pulling.
                if (!hasData()) {
                    setContentVisibility(false)
                }
                requestData()
            }
        })
        requestData()

        // The player gets the adapter's whole list plus the tapped banner. The cast requires that
        // list to be an ArrayList at runtime.
        bannerAdapter.onItemClickListener = object : CallbackHandler<BannerAction> {
            override fun callback(banner: BannerAction) {
                analytics.track("story_click")
                getActivity()?.let { activity ->
                    BannersPlayerActivity.startActivity(activity, bannerAdapter.list as ArrayList<BannerAction>, banner)
                }

            }
        }
        // getView() cannot be null inside onViewCreated, so the !! only documents that.
        getView()!!.findViewById<LinearLayout>(R.id.scan_qr_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectWithQr()
            }
        })
    }

    private fun initTitle() {
        toolbar.setSingleLine(false)
        // The title stays empty until a location is known; the lookup callback and requestData
        // call this again once it is.
        toolbar.setTitle(location?.fullName)
    }

    private fun initUi(view: View) {

        toolbar = view.findViewById(R.id.toolbar)
        pullToRefreshLayout = view.findViewById(R.id.pull_to_refresh) as _PullToRefreshLayout
        textViewHint = view.findViewById(R.id.hint_text_view) as TextView
        actionsGridLayout = view.findViewById(R.id.actions_grid) as ActionsProdomGridLayout
        bannerRecycler = view.findViewById(R.id.banner_recycler) as RecyclerView
        bannerLayout = view.findViewById(R.id.banners_layout) as ViewGroup
        progressLayout = view.findViewById(R.id.progress_layout) as ViewGroup

        // The full-screen progress starts visible and is removed only by hideMainProgress, on the
        // first result or error.
        progressLayout.visibility = View.VISIBLE
        bannerRecycler.layoutManager = LinearLayoutManager(bannerRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        bannerRecycler.adapter = bannerAdapter
    }

    /**
     * true shows the grid, shows banners only if the adapter holds some, hides the hint, and stops
     * and disables pull-to-refresh. false re-enables pulling and hides grid and banners but leaves
     * the hint as it is.
     */
    private fun setContentVisibility(isFullyLoaded: Boolean) {
        if (isFullyLoaded) {
            actionsGridLayout.visibility = View.VISIBLE
            if (!bannerAdapter.isEmpty) {
                bannerLayout.visibility = View.VISIBLE
                // The toolbar shadow is dropped only on API levels with elevation and only when
                // the banner strip sits under it.
                if (!AndroidUtils.isPreLollipop()) {
                    toolbar.elevation = 0f
                }
            }
            textViewHint.visibility = View.GONE
            pullToRefreshLayout.setRefreshing(false)
            pullToRefreshLayout.isEnabled = false
        } else {
            pullToRefreshLayout.isEnabled = true
            actionsGridLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        }
    }

    private fun onRequestCompleted(result: List<Activity>) {
        hideMainProgress()
        setContentVisibility(true)
        actionsGridLayout.setActions(result)
        // The click listener is set again on every completion, so a reload keeps the grid
        // tappable.
        actionsGridLayout.setItemOnClickListener(listener)
    }

    private fun onRequestError(e: Exception) {
        // A failure that arrives after the UI is no longer usable is dropped before any view is
        // touched.
        if (!isUiSafe) return

        pullToRefreshLayout.setRefreshing(false)
        hideMainProgress()
        val context = getContext()
        if (context != null) {
            val errorText = DialogUtils.getErrorMessage(context, e, R.string.snackBar_failed_loading_data)
            // With an empty grid the error replaces the content as hint text and pulling stays
            // possible. With items already shown, a short Snackbar keeps the content in place.
            if (!hasData()) {
                textViewHint.visibility = View.VISIBLE
                textViewHint.setText(errorText)
                setContentVisibility(false)
            } else {
                view?.let {
                    Snackbar.make(it, errorText, Snackbar.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * Only grid items count as data; banners alone do not.
     */
    private fun hasData(): Boolean {
        return actionsGridLayout.itemCount > 0;
    }

    /**
     * Two steps. For example, starting with id 42 and no location calls postGetLocationById(42).
     * LocationHandlerCallback then stores the result and calls back in here, and this time the
     * else branch requests actions and banners for the location's id.
     */
    private fun requestData() {
        if (location == null) {
            interactor.postGetLocationById(locationId, WeakSmbcHandler(locationHandler))
        } else {
            // let gives a stable non-null copy of the mutable property for both requests.
            location?.let {
                initTitle()
                interactor.postGetActions(it.id, WeakSmbcHandler(actionsHandler))
                interactor.postGetBanners(it.id, WeakSmbcHandler(bannersHandler))
            }

        }

    }

    private fun hideMainProgress() {
        // Several callbacks reach this method, so once the overlay is gone it returns early
        // instead of animating again.
        if (progressLayout.visibility == View.GONE) {
            return
        }
        view?.let {
            // The overlay waits 600 ms, then fades over 400 ms, so it disappears about one second
            // after the first result. Alpha goes back to 1 after hiding so a later show is opaque.
            it.postDelayed({
                progressLayout.animate().alpha(0f).setDuration(400)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                progressLayout.visibility = View.GONE
                                progressLayout.setAlpha(1f)
                            }
                        }).start()
            }, 600)
        }

    }

    private fun onSelectLocationResult(data: Intent?) {
        data?.let {
            val resultLocation = it.getParcelableExtra<Location?>("org.zalvelix.EXTRA_LOCATION")
            if (resultLocation != null) {
                location = resultLocation
                // Clearing the id makes the chosen location object the only source for later
                // reloads.
                locationId = -1L
                requestData()
            }
            // When adding locations is allowed and the scanner returned a QR code, location
            // verification starts with request code 10065.
            if (addLocation && it.hasExtra("org.zalvelix.EXTRA_SBQR_CODE")) {
                activity?.let { activity ->
                    HookActivity.startForVerifyLocation(activity,
                            it.getParcelableExtra<Parcelable>("org.zalvelix.EXTRA_SBQR_CODE") as SBQRCode, 10065)
                }

            }
        }

    }

    /**
     * Each click is tracked with the item id, then routed by type. Every matched branch returns,
     * so only unknown types reach the warning and upgrade dialog at the end.
     */
    private val listener = object : CallbackHandler<Activity> {

        override fun callback(activity: Activity) {
            analytics.track("activity_click", Collections.singletonMap("item_id", activity.id.toString()))
            val type = activity.type
            when (type) {

                "create_house_issue" -> {
                    // Opens location selection in common mode, preset with the current location.
                    // No result is awaited.
                    val intentCommon = Intent(getActivity(), SelectLocationActivity::class.java)
                    intentCommon.action = "ACTION_SELECT_COMMON_LOCATION"
                    intentCommon.putExtra("org.zalvelix.EXTRA_LOCATION", location)
                    intentCommon.putExtra("ui.activity.EXTRA_WAIT_FOR_RESULT", false)
                    startActivity(intentCommon)
                    return
                }

                "submit_meter_readings" -> {
                    // Meter submission requires non-null params, while both bill branches pass
                    // params through as they are.
                    SubmitMeterActivity.start(getActivity(), activity.params!!)
                    return
                }
                "pay_external_bill" -> {
                    BillActivity.start(getActivity(), activity.params)
                    return
                }
                "open_store" -> {
                    OnlineStoreActivity.start(getActivity(), location)
                    return
                }
                "pay_bill" -> {
                    BillActivity.start(getActivity(), activity.params)
                    return
                }
                "create_issue" -> {
                    // Creating an issue requires the location to be loaded already.
                    NewIssueActivity.startNewIssue(getActivity(),
                            1088, location!!, activity)
                    return
                }
            }
            Log.w("Unsupported action on this screen: " + activity.type)
            DialogUtils.showUpgradeDialog(getActivity(), R.string.dialog_upgrade_text)
        }
    }

    private fun onSelectWithQr() {
        // The scanner is told whether adding a location is allowed. Its result comes back to
        // onActivityResult under 10084.
        val intent = Intent(context, QrScannerActivity::class.java)
        intent.action = "smartbc.ui.activity.ACTION_SCAN_LOCATION"
        intent.putExtra("smartbc.ui.activity.EXTRA_ADD_LOCATION", addLocation)
        startActivityForResult(intent, 10084)
    }

    /**
     * Loading the location is the first step of requestData. On success the callback stores it and
     * re-enters requestData to load actions and banners.
     */
    inner class LocationHandlerCallback : WeakSmbcHandlerCallback<Location> {
        override fun onRequestError(exception: Exception) {
            this@ActionsProdomFragment.onRequestError(exception)
        }

        override fun onRequestCompleted(result: Location) {
            location = result
            initTitle()
            requestData()
        }
    }

    inner class ActionsHandlerCallback : WeakSmbcHandlerCallback<List<Activity>> {
        override fun onRequestError(exception: Exception) {
            this@ActionsProdomFragment.onRequestError(exception)
        }

        override fun onRequestCompleted(result: List<Activity>) {
            this@ActionsProdomFragment.onRequestCompleted(result)
        }
    }

    /**
     * Banner failures share the error path too. If the grid already has items, they show only as a
     * Snackbar.
     */
    inner class BannersHandlerCallback : WeakSmbcHandlerCallback<List<BannerAction>> {
        override fun onRequestError(exception: Exception) {
            this@ActionsProdomFragment.onRequestError(exception)
        }

        override fun onRequestCompleted(result: List<BannerAction>) {
            this@ActionsProdomFragment.setBanners(result)
        }
    }

    /**
     * An empty list is ignored and the adapter keeps its old banners. The strip is shown here only
     * if actions have already arrived; otherwise setContentVisibility(true) shows it later. Either
     * arrival order ends with both visible.
     */
    fun setBanners(banners: List<BannerAction>) {
        if (!banners.isEmpty()) {
            bannerAdapter.update(banners)
            if (hasData()) {
                bannerLayout.visibility = View.VISIBLE
                if (!AndroidUtils.isPreLollipop()) {
                    toolbar.elevation = 0f
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a successful scan is handled. A cancelled scan is ignored, and other request
            // codes go to the superclass.
            10084 -> if (resultCode == android.app.Activity.RESULT_OK) {
                onSelectLocationResult(data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
