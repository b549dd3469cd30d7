/*
 * Hosts one of four flows, chosen by the intent action: sign-in, mobile number creation,
 * verification of a location, or search-and-verify. The companion starters build the intent with
 * that action and its extras. onCreate injects dependencies and installs the matching fragment as
 * the root, with no back stack entry. Fragments report back through onResult, which turns the
 * action and the success extra into setResult and finishes. Sign-in and create-mobile also listen
 * for account changes, which feed the same onResult path.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout

import javax.inject.Inject

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.interfaces.AccountCallback
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.prodom.ui.fragment.AddAppartmentStartFragment
import org.zalvelix.prodom.ui.fragment.SignInProdomFragment
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.data.source.local.AccountChangedListener
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener
import org.zalvelix.smartbc.social.SocialNetworkManager
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.component.HookActivityComponent
import org.zalvelix.smartbc.ui.activity.interactor.HookActivityInteractor
import org.zalvelix.smartbc.ui.activity.module.HookActivityModule
import org.zalvelix.smartbc.ui.fragment.CreateMobileFragment
import org.zalvelix.smartbc.ui.fragment.SignInFragment
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.util.AndroidUtils

import ru.sbcs.prodom.R

class HookActivity : AbstractSmbcActivity(), AccountCallback, ActivityResultCallback, ToolbarFragmentActivityView {

    lateinit var component: HookActivityComponent

    // Kept as a field so the weakly referenced callback outlives the request
    private val locationHandlerCallback = LocationHandlerCallback()

    fun prepareComponent(): HookActivityComponent {
        // Builds a subcomponent from the user component plus this activity's module and stores it,
        // so it is ready for injection and later lookups.
        component = App.getUserComponent().plus(HookActivityModule())
        return component
    }

    companion object {

        /**
         * Action constants.
         */
        private val ACTION_PRODOM_SIGN_IN = "smartbc.ui.activity.PRODOM_SIGN_IN"
        private val ACTION_PRODOM_CREATE_MOBILE = "smartbc.ui.activity.PRODOM_CREATE_MOBILE"
        private val ACTION_PRODOM_VERIFICATION = "smartbc.ui.activity.PRODOM_VERIFICATION"
        private val ACTION_PRODOM_SEARCH_AND_VERIFICATION = "smartbc.ui.activity.ACTION_PRODOM_SEARCH_AND_VERIFICATION"

        @JvmStatic
        fun startForStoreSignIn(activity: Activity, requestCode: Int, callbackName: String?, callbackType: Int?) {
            activity.startActivityForResult(
                    Intent(activity, HookActivity::class.java)
                            .setAction(ACTION_PRODOM_SIGN_IN)
                            .putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", callbackName)
                            .putExtra("org.zalvelix.EXTRA_CALLBACK_TYPE", callbackType),
                    requestCode)
        }

        @JvmStatic
        fun startForVerifyLocation(activity: Activity, id: Long, requestCode: Int, canSkipVerification: Boolean = true) {
            activity.startActivityForResult(
                    Intent(activity, HookActivity::class.java)
                            .setAction(ACTION_PRODOM_VERIFICATION)
                            .putExtra("org.zalvelix.EXTRA_LOCATION_ID", id)
                            .putExtra("can_skip_verification", canSkipVerification),
                    requestCode)
        }

        @JvmStatic
        fun startForVerifyLocation(activity: Activity, sbqrCode: SBQRCode, requestCode: Int, canSkipVerification: Boolean = true) {
            activity.startActivityForResult(
                    Intent(activity, HookActivity::class.java)
                            .setAction(ACTION_PRODOM_VERIFICATION)
                            .putExtra("org.zalvelix.EXTRA_SBQR_CODE", sbqrCode)
                            .putExtra("can_skip_verification", canSkipVerification),
                    requestCode)
        }

        @JvmStatic
        fun startForResult(activity: Activity, action:String, requestCode: Int) {
            activity.startActivityForResult(
                    Intent(activity, HookActivity::class.java)
                            .setAction(action),
                    requestCode)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, action:String, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, HookActivity::class.java)
                    .setAction(action), requestCode)
        }
    }

    lateinit var interactor: HookActivityInteractor
    @Inject set

    @Inject
    lateinit var accountStorage: AccountStorage

    @Inject
    lateinit var accountChangedListener: AccountChangedListener

    @Inject
    lateinit var userLocationsChangedListener: UserLocationsChangedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected fields are already set while
        // the base class runs.
        prepareComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hook)

        // An action that matches no branch leaves the content frame empty.
        when (intent.action) {
            ACTION_PRODOM_SIGN_IN -> {
                // Only the sign-in and create-mobile flows register for account changes, but
                // onDestroy removes the listener in every flow.
                accountChangedListener.addListener(this)
                handleSignIn()
            }
            ACTION_PRODOM_CREATE_MOBILE -> {
                accountChangedListener.addListener(this)
                handleCreateMobile()
            }
            ACTION_PRODOM_VERIFICATION -> handleProdomVerification()
            ACTION_PRODOM_SEARCH_AND_VERIFICATION -> handleSearchAndVerify()
        }
    }

    override fun onDestroy() {
        accountChangedListener.removeListener(this)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation reports a result that carries only the up flag and no success flag, so
        // every flow ends as cancelled. The verification flows pass the flag back to the caller.
        onResult(Intent().putExtra("org.zalvelix.EXTRA_RESULT_FROM_UP", true))
        return true
    }

    override fun onBackPressed() {
        // Fragments pushed through the interface replaceFragment are popped first. The root
        // fragment has no back stack entry, so the next press cancels with a null result.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onResult(null)
        }
    }

    private fun handleSignIn() {
        replaceFragment(when {
            // Picks the sign-in screen variant according to AndroidUtils.isProdom().
            AndroidUtils.isProdom() -> SignInProdomFragment()
            else -> SignInFragment.createInstance("", true)
        }, null, false)
    }

    private fun handleCreateMobile() {
        val fragment = CreateMobileFragment()
        fragment.arguments = Bundle().apply {
            putString("org.zalvelix.EXTRA_TITLE", getString(R.string.create_issue_set_mobile_header))
        }
        // The tag lets this fragment be looked up by name later. It has no back stack entry,
        // because addToBackStack is false.
        replaceFragment(fragment, "BACK_STACK_TAG_CONFIRMATION_SUCCEEDED", false)
    }

    private fun handleProdomVerification() {
        // Precedence is location id, then QR code, then a lookup of the current location. The
        // default of -1 is never read, because hasExtra was checked first.
        if (intent.hasExtra("org.zalvelix.EXTRA_LOCATION_ID")) {
            replaceFragment(VerificationProdomFragment.createInstance(
                    intent.getLongExtra("org.zalvelix.EXTRA_LOCATION_ID", -1L),
                    intent.getBooleanExtra("can_skip_verification", true)
            ), null, false)
        } else if (intent.hasExtra("org.zalvelix.EXTRA_SBQR_CODE")) {
            // A missing parcelable under a present key raises TypeCastException rather than
            // passing null on.
            val sbQrCode = intent.getParcelableExtra<SBQRCode>("org.zalvelix.EXTRA_SBQR_CODE") ?: throw TypeCastException()
            replaceFragment(VerificationProdomFragment.createInstance(sbQrCode,
                    intent.getBooleanExtra("can_skip_verification", true)), null, false)
        } else {
            val progressLayout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
            // The progress layout stays visible until LocationHandlerCallback hides it or finishes
            // the activity.
            progressLayout.visibility = View.VISIBLE
            interactor.postGetCurrentLocation(WeakSmbcHandler(
                    locationHandlerCallback))
        }
    }

    private fun handleSearchAndVerify() {
        replaceFragment(AddAppartmentStartFragment(), null, false)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Every toolbar set here gets an up arrow. The !! relies on the action bar being present
        // right after super installs the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResult(result: Intent?) {
        val curIntent = intent
        // The defaults give RESULT_CANCELED with no data unless a branch below changes them.
        var resultCode = RESULT_CANCELED
        var resultIntent: Intent? = null
        when (curIntent.action) {
            ACTION_PRODOM_VERIFICATION, ACTION_PRODOM_SEARCH_AND_VERIFICATION -> {
                // For example, a result with the success flag true gives RESULT_OK and a locations
                // refresh. A result with only the up flag true gives RESULT_CANCELED plus an
                // intent holding that flag. A null result gives RESULT_CANCELED with null data.
                if (result != null && result.getBooleanExtra("org.zalvelix.EXTRA_SUCCESS", false)) {
                    resultCode = Activity.RESULT_OK
                    userLocationsChangedListener.notifyUpdated()
                } else {
                    resultIntent = result?.let { Intent().putExtra("org.zalvelix.EXTRA_RESULT_FROM_UP", it.getBooleanExtra("org.zalvelix.EXTRA_RESULT_FROM_UP", false)) }
                }
                setResult(resultCode, resultIntent)
                finish()
            }
            ACTION_PRODOM_SIGN_IN, ACTION_PRODOM_CREATE_MOBILE -> {
                if (result != null && result.getBooleanExtra("org.zalvelix.EXTRA_SUCCESS", false)) {
                    resultCode = Activity.RESULT_OK
                    userLocationsChangedListener.notifyUpdated()
                }

                // The callback name and type are echoed back whether or not sign-in succeeded. A
                // missing type reads as -1.
                if (curIntent.hasExtra("org.zalvelix.EXTRA_CALLBACK_NAME")
                        || curIntent.hasExtra("org.zalvelix.EXTRA_CALLBACK_TYPE")) {
                    resultIntent = Intent()
                            .putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", curIntent.getStringExtra("org.zalvelix.EXTRA_CALLBACK_NAME"))
                            .putExtra("org.zalvelix.EXTRA_CALLBACK_TYPE", curIntent.getIntExtra("org.zalvelix.EXTRA_CALLBACK_TYPE", -1))
                }

                setResult(resultCode, resultIntent)
                finish()
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        // Replaces whatever fragment is in content_frame. Only when addToBackStack is true can
        // back undo the swap.
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Fragments that navigate through the view interface always get a back stack entry, so back
     * returns to the previous screen.
     */
    override fun replaceFragment(fragment: Fragment, tag: String?) = replaceFragment(fragment, tag, true)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SocialNetworkManager sees every result first. The result is then forwarded to the
        // fragment in content_frame, or to super when the frame is empty.
        SocialNetworkManager.onActivityResult(requestCode, resultCode, data)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSignedIn(account: IAccount) =
            onResult(Intent(ACTION_PRODOM_SIGN_IN).putExtra("org.zalvelix.EXTRA_SUCCESS", true))

    /**
     * An account update counts as a successful sign-in and also finishes the activity.
     */
    override fun onUpdated(account: IAccount) = onSignedIn(account)

    override fun onSignedOut() = Unit

    /**
     * An inner class, so it can reach the activity's views, intent and finish. The activity keeps
     * it in a field because the handler holds it only weakly.
     */
    inner class LocationHandlerCallback : WeakSmbcHandlerCallback<MyLocationsUnit> {

        override fun onRequestCompleted(result: MyLocationsUnit) {
            // With no current location, the activity finishes without calling setResult, so the
            // caller receives RESULT_CANCELED.
            if (result.curLocation != null) {
                findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout).visibility = View.GONE
                replaceFragment(VerificationProdomFragment.createInstance(
                        result.curLocation!!.id,
                        intent.getBooleanExtra("can_skip_verification", true)), null, false)
            } else {
                finish()
            }
        }

        /**
         * A failed location request ends the flow with no result data.
         */
        override fun onRequestError(exception: Exception) = finish()
    }

}
