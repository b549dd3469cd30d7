/*
 * Shows the issue-type choice screen for a Location sent in the launch intent. For verifiable
 * location types it only sets the title and hands the screen to ActionsProdomFragment. For other
 * types it sets up a banner list and an issue-type list, then asks IssueTypeInteractor for both.
 * The results come back through two inner callback classes that fill the adapters, hide the
 * progress overlay or show a snackbar. Choosing a type opens NewIssueActivity with request code
 * 1088, and a RESULT_OK from it is passed back to this screen's caller.
 */
package org.zalvelix.prodom.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import java.util.ArrayList

import javax.inject.Inject

import org.zalvelix.common.interfaces.Analytics
import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.LocationType
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.AbstractSmbcActivity
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity
import org.zalvelix.smartbc.ui.activity.NewIssueActivity
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter
import org.zalvelix.smartbc.ui.adapter.IssueTypeAdapter
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment
import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor
import org.zalvelix.smartbc.ui.interfaces.ToolbarVisibilityInterface
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class NewIssueProdomActivity : AbstractSmbcActivity(), ToolbarVisibilityInterface {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var issueTypeInteractor: IssueTypeInteractor

    @Inject
    lateinit var issueTypeAdapter: IssueTypeAdapter

    @Inject
    lateinit var bannerAdapter: BannerActionAdapter

    /**
     * Assigned by processExtraData from the launch intent and read by the title setup, fragment
     * creation, both requests and the issue start.
     */
    lateinit var location: Location

    /**
     * Held as fields and wrapped in a fresh WeakSmbcHandler for each request in requestData.
     */
    private var bannersHandler: BannersHandlerCallback = BannersHandlerCallback()
    private var typesHandler: TypesHandlerCallback = TypesHandlerCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any later
        // creation step reads them.
        App.getUserComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prodom_issue_new)
        // When state is restored with fragments on the back stack, the restored fragments stay as
        // they are and no UI setup or data request is repeated.
        if (savedInstanceState != null && supportFragmentManager.backStackEntryCount > 0) return
        processExtraData()
        val type: LocationType? = location.locationType
        // A null locationType takes the list branch, the same as a non-verifiable type.
        if (type != null && type.isVerifiable) {
            initTitle()
            initFragmentUi()
        } else {
            initUI()
            requestData()
        }
    }

    fun processExtraData() {
        // The intent must carry a Location under this key, as start puts it there; if the extra is
        // missing, the non-null cast throws.
        location = intent.getParcelableExtra<Parcelable>("org.zalvelix.EXTRA_LOCATION") as Location
    }

    private fun requestData() {
        if (location != null) {
            initTitle()
            // The two requests are independent: only the types reply hides the progress overlay,
            // but an error from either one hides it and shows a snackbar.
            issueTypeInteractor.postGetIssueTypes(location.id, WeakSmbcHandler(typesHandler))
            issueTypeInteractor.postGetBanners(location.id, WeakSmbcHandler(bannersHandler))
        }
    }

    fun initFragmentUi() {
        val content = findViewById(R.id.content_frame) as RelativeLayout
        // The list content is hidden and the fragment frame shown; commitAllowingStateLoss lets
        // the replace go through even after state has been saved.
        content.setVisibility(View.GONE)
        val fragmentFrame = findViewById(R.id.fragment_frame) as FrameLayout
        fragmentFrame.setVisibility(View.VISIBLE)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, ActionsProdomFragment.createInstance(location, false))
                .commitAllowingStateLoss()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            // Each toolbar set through this method gets the up arrow, and its press reaches
            // supportNavigateUpTo.
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun initUI() {
        setSupportActionBar(findViewById(R.id.toolbar) as SmartSpaceToolbar)
        bannerAdapter.onItemClickListener = object : CallbackHandler<BannerAction> {
            override fun callback(arg: BannerAction) {
                analytics.track("story_click")
                // The player gets the adapter's whole list plus the clicked item, and the cast
                // needs getList to return an ArrayList.
                BannersPlayerActivity.startActivity(this@NewIssueProdomActivity, bannerAdapter.getList() as ArrayList<BannerAction>, arg)
            }
        }
        issueTypeAdapter.onItemClickListener = object : CallbackHandler<IssueType> {
            override fun callback(arg: IssueType) {
                // A type tap goes straight to creating an issue, with no sub-type step.
                onSubIssueTypesAbsence(arg)
            }
        }

        val bannerList = findViewById(R.id.banner_recycler) as RecyclerView
        // Banners scroll horizontally and issue types vertically.
        bannerList.layoutManager = LinearLayoutManager(bannerList.context, LinearLayoutManager.HORIZONTAL, false)
        bannerList.adapter = bannerAdapter
        val typesList = findViewById(R.id.types_recycler) as RecyclerView
        typesList.layoutManager = LinearLayoutManager(typesList.context, LinearLayoutManager.VERTICAL, false)
        typesList.adapter = issueTypeAdapter
    }

    /**
     * Turning off single-line mode lets a long fullName wrap, and the activity title is set to the
     * same text.
     */
    private fun initTitle() {
        (findViewById(R.id.toolbar) as SmartSpaceToolbar).setSingleLine(false)
        (findViewById(R.id.toolbar) as SmartSpaceToolbar).setTitle(location.fullName)
        setTitle(location.fullName)
    }

    fun onSubIssueTypesAbsence(issueType: IssueType) {
        // 1088 is the request code that onActivityResult checks for.
        NewIssueActivity.startNewIssue(this, 1088, location, issueType)
    }

    public override fun supportNavigateUpTo(upIntent: Intent) {
        // Up navigation reuses back handling, so both record the same analytics event.
        onBackPressed()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        analytics.track("issue_types_up_click")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result first goes to any fragment in fragment_frame, the verifiable-location path,
        // before this activity handles it.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_frame)
        fragment?.onActivityResult(requestCode, resultCode, data)

        // For 1088, RESULT_OK is passed on and the screen closes, while any other result leaves it
        // open; all other request codes go to super.
        if (requestCode == 1088) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun hideMainProgress() {
        val progressLayout = findViewById(R.id.progress_layout) as LinearLayout
        // An overlay that is already hidden is not animated again.
        if (progressLayout.getVisibility() == View.GONE) return

        (findViewById(R.id.progress_layout) as LinearLayout?)?.postDelayed(Runnable {
            (findViewById(R.id.progress_layout) as LinearLayout)
                    .animate()
                    .alpha(0f)
                    .setDuration(400)
                    .setListener(object : AnimatorListenerAdapter() {
                        // After the 600 ms delay and the 400 ms fade, the overlay is set to GONE
                        // and its alpha goes back to 1, so it is fully opaque if it is shown
                        // again.
                        public override fun onAnimationEnd(animator: Animator) {
                            run {
                                (findViewById(R.id.progress_layout) as LinearLayout).setVisibility(View.GONE)
                                (findViewById(R.id.progress_layout) as LinearLayout).setAlpha(1f)
                            }
                        }
                    }).start()
        }, 600)
    }

    private fun onRequestError(e: Exception) {
        // Errors that arrive while the activity is finishing are dropped.
        if (isFinishing()) return
        // runOnUiThread makes sure the view changes run on the main thread, whichever thread
        // delivers the error.
        runOnUiThread(Runnable {
            val context = this@NewIssueProdomActivity
            (findViewById(R.id.progress_layout) as LinearLayout).setVisibility(View.GONE)
            val text: String = DialogUtils.getErrorMessage(context, e, R.string.snackBar_failed_loading_data)
            Snackbar.make((findViewById(R.id.progress_layout) as LinearLayout), text, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun onRequestCompleted(result: List<IssueType>) {
        // Only the types reply reaches here, so a reply with banners alone leaves the overlay
        // showing.
        hideMainProgress()
        issueTypeAdapter.update(result)
    }

    override fun setToolbarVisibility(visible: Boolean) {
        // From ToolbarVisibilityInterface; this hides the whole toolbar container, not just the
        // toolbar.
        val layout = findViewById(R.id.toolbar_layout) as View
        layout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Both callback classes send their errors to the same activity handler.
     */
    inner class BannersHandlerCallback : WeakSmbcHandlerCallback<List<BannerAction>> {
        public override fun onRequestError(e: Exception) {
            this@NewIssueProdomActivity.onRequestError(e)
        }

        public override fun onRequestCompleted(result: List<BannerAction>) {
            showBanners(result)
        }
    }

    inner class TypesHandlerCallback : WeakSmbcHandlerCallback<List<IssueType>> {
        public override fun onRequestError(e: Exception) {
            this@NewIssueProdomActivity.onRequestError(e)
        }

        public override fun onRequestCompleted(result: List<IssueType>) {
            this@NewIssueProdomActivity.onRequestCompleted(result)
        }
    }

    fun showBanners(banners: List<BannerAction>) {
        // An empty list leaves the banner area hidden and the toolbar elevation unchanged.
        if (banners.isEmpty()) return
        bannerAdapter.update(banners)
        // setElevation exists only from Lollipop on, so older devices skip it; zero elevation
        // takes the toolbar's shadow off above the banners.
        if (!AndroidUtils.isPreLollipop()) {
            (findViewById(R.id.toolbar) as SmartSpaceToolbar).setElevation(0F)
        }
        val layout = findViewById(R.id.banners_layout) as RelativeLayout
        layout.setVisibility(View.VISIBLE)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, location: Location, requestCode: Int) {
            val intent = Intent(activity, NewIssueProdomActivity::class.java)
            // The key must match the one in processExtraData, and the Parcelable cast selects the
            // putExtra overload for Parcelable.
            intent.putExtra("org.zalvelix.EXTRA_LOCATION", location as Parcelable)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
