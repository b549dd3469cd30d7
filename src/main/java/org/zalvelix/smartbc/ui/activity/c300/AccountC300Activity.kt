/*
 * Hosts the c300 account flow. It is started for a result with an ExternalServiceProviderInfo
 * extra, builds its own component, and lets AccountC300Presenter choose the login or register
 * fragment through the AccountC300View methods. Registration callbacks from fragments go back to
 * the presenter, which answers by showing login with a status code. A successful login sets
 * RESULT_OK and finishes. Up navigation either just finishes or moves to the declared parent,
 * depending on which activity called this one.
 */
package org.zalvelix.smartbc.ui.activity.c300

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.NavUtils
import android.support.v4.app.TaskStackBuilder
import javax.inject.Inject

import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.AbstractSmbcActivity
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.activity.VerificationActivity
import org.zalvelix.smartbc.ui.activity.component.AccountC300Component
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module
import org.zalvelix.smartbc.ui.fragment.c300.LoginC300Fragment
import org.zalvelix.smartbc.ui.fragment.c300.RegisterC300Fragment
import org.zalvelix.smartbc.ui.fragment.c300.callback.LoginC300Callback
import org.zalvelix.smartbc.ui.fragment.c300.callback.RegisterC300Callback
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar

import ru.sbcs.prodom.R

class AccountC300Activity : AbstractSmbcActivity(), AccountC300View, LoginC300Callback, RegisterC300Callback {

    companion object {
        private const val EXTRA_PROVIDER_INFO = "extra_provider_info"

        /**
         * The extra put here is read back by processExtraDataFromIntent, which runs in onCreate.
         */
        fun getIntent(
                activity: Activity,
                info: ExternalServiceProviderInfo
        ): Intent {
            val intent = Intent(activity, AccountC300Activity::class.java)
            intent.putExtra(EXTRA_PROVIDER_INFO, info)
            return intent
        }

        /**
         * Starting for a result makes callingActivity non-null, which onSupportNavigateUp and
         * getParentNavPossition depend on.
         */
        @JvmStatic fun startForResult(
                activity: Activity,
                info: ExternalServiceProviderInfo,
                reqCode: Int
        ) {
            activity.startActivityForResult(getIntent(activity, info), reqCode)
        }
    }

    @Inject internal lateinit var presenter: AccountC300Presenter
    private var curFragment: Fragment? = null

    /**
     * Set from the intent in onCreate before any fragment is built; both fragment factories
     * receive it.
     */
    lateinit var serviceProviderInfo: ExternalServiceProviderInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate, so presenter is already set
        // while the base class's onCreate runs.
        prepareComponent().inject(this)
        super.onCreate(savedInstanceState)

        processExtraDataFromIntent()

        initUI()
        initToolbar()

        // init runs only on a fresh start; after recreation the fragment manager restores the
        // shown fragment, so calling it again would replace that fragment.
        if (savedInstanceState == null) {
            presenter.init()
        }
    }

    /**
     * Hides the keyboard first. With no caller (not started for a result), or a caller of
     * HookActivity or SplashActivity, the screen just finishes; any other caller leads to the
     * declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        hideSoftKeyboard(currentFocus)
        val callingActivity = callingActivity
        val clsName = callingActivity?.className

        if (clsName == null || clsName == HookActivity::class.java.name || clsName == SplashActivity::class.java.name) {
            finish()
        } else {
            navigateToMainActivity()
        }

        return true
    }

    /**
     * Nothing happens if no parent is declared. When the parent needs a new task, or this is the
     * task root, the parent stack is rebuilt; otherwise the existing parent is reached with
     * navigateUpTo. Both ways carry the drawer position extra.
     */
    @SuppressLint("RestrictedApi")
    private fun navigateToMainActivity() {
        val upIntent = NavUtils.getParentActivityIntent(this)

        if (upIntent != null) {
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .also {
                        // Index intentCount - 1 is the last intent, the direct parent, and only it
                        // gets the position extra.
                        it.editIntentAt(it.intentCount - 1)
                            ?.putExtra("extra.navigation.position", getParentNavPossition())
                    }
                    .run { startActivities() }
            } else {
                upIntent.putExtra("extra.navigation.position", getParentNavPossition())
                NavUtils.navigateUpTo(this, upIntent)
            }
        }
    }

    /**
     * Example: a call from VerificationActivity gives ACCOUNT, while any other caller, or no
     * caller, gives EVENTS_FEED.
     */
    private fun getParentNavPossition() = callingActivity?.let {
        if (it.className == VerificationActivity::class.java.name) NavDrawerView.NavPosition.ACCOUNT
        else NavDrawerView.NavPosition.EVENTS_FEED
    } ?: NavDrawerView.NavPosition.EVENTS_FEED

    private fun processExtraDataFromIntent() {
        // Reads the extra put by getIntent.
        serviceProviderInfo = intent.getParcelableExtra(EXTRA_PROVIDER_INFO)
    }

    private fun initUI() {
        setContentView(R.layout.activity_account_c300)
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun prepareComponent(): AccountC300Component =
        App.getUserComponent().plus(AccountC300Module(this))

    /**
     * Both resources are resolved here; a null subtitle id is passed on as a null subtitle.
     */
    fun setToolbarTitle(titleResId: Int, subtitleResId: Int?) {
        setToolbarTitle(getString(titleResId), subtitleResId?.let { getString(it) })
    }

    private fun setToolbarTitle(title: String?, subtitle: String?) {
        findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar).setTitle(title)
        findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar).setSubtitle(subtitle)
    }

    private fun replaceFragment(fragment: Fragment) {
        curFragment = fragment
        // commitAllowingStateLoss lets the replace run even after state is saved, for example when
        // the presenter's async result comes late, but the change can then be lost if the activity
        // is recreated.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss()
    }

    override fun displayRegisterFragment() {
        setToolbarTitle(R.string.c300_title_registration, null)
        replaceFragment(
            RegisterC300Fragment.create(
                serviceProviderInfo
            )
        )
    }

    /**
     * statusCode is the presenter's reason for showing login and is passed unchanged to the
     * fragment.
     */
    override fun displayLoginFragment(login: String?, pwd: String?, statusCode: Int) {
        setToolbarTitle(R.string.c300_title_signin, null)
        replaceFragment(
            LoginC300Fragment.create(
                serviceProviderInfo,
                login, pwd, statusCode
            )
        )
    }

    override fun onRegisterCompleted(login: String?) {
        presenter.onRegisterCompleted(login)
    }

    override fun onAlreadyRegistered(login: String?) {
        presenter.onAlreadyRegistered(login)
    }

    /**
     * RESULT_OK tells the caller of startForResult that login succeeded.
     */
    override fun onLoginSuccessful() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
