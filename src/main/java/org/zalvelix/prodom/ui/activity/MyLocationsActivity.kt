/*
 * Hosts a MyLocationsFragment in the content frame, in edit or display mode chosen by the
 * launching intent's action, as sent through start. A component built from the user component
 * injects the account fields before setup. Up navigation first lets the hosted fragment intercept
 * it, then returns to the parent activity with the account drawer position attached. Activity
 * results go to the hosted fragment, and sign-in or account updates close the activity.
 */
package org.zalvelix.prodom.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.NavUtils
import android.support.v4.app.TaskStackBuilder
import android.support.v7.widget.Toolbar

import javax.inject.Inject

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.interfaces.AccountCallback
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.prodom.ui.component.MyLocationsActivityComponent
import org.zalvelix.prodom.ui.fragment.MyLocationsFragment
import org.zalvelix.prodom.ui.module.MyLocationsActivityModule
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.data.source.local.AccountChangedListener
import org.zalvelix.smartbc.ui.activity.AbstractSmbcActivity
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView

import ru.sbcs.prodom.R

/**
 * My locations activity.
 */
class MyLocationsActivity : AbstractSmbcActivity(), AccountCallback, ActivityResultCallback, ToolbarFragmentActivityView {
    /**
     * Account storage.
     */
    @Inject
    internal lateinit var accountStorage: AccountStorage

    @Inject
    internal lateinit var accountChangedListener: AccountChangedListener

    /**
     * Set only by prepareComponent; reading it before onCreate throws because it is lateinit.
     */
    lateinit var component: MyLocationsActivityComponent

    fun prepareComponent(): MyLocationsActivityComponent {
        component = App.getUserComponent().plus(MyLocationsActivityModule())
        return component
    }

    override fun onCreate(instance: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are already set when
        // base-class setup runs.
        prepareComponent().inject(this)
        super.onCreate(instance)
        setContentView(R.layout.activity_hook)

        // Any other action, or none, adds no fragment and leaves the content frame empty.
        when (intent.action) {
            "smartbc.prodom.ui.activity.ACTION_EDIT" -> handleDisplayLocations(true)
            "smartbc.prodom.ui.activity.ACTION_DISPLAY" -> handleDisplayLocations(false)
        }
    }

    /**
     * Handle display locations
     */
    private fun handleDisplayLocations(isEdit: Boolean) {
        replaceFragment(MyLocationsFragment.createInstance(isEdit))
    }

    override fun onDestroy() {
        // Detaches this activity from account change notifications before it is destroyed.
        accountChangedListener.removeListener(this)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val owner = supportFragmentManager.findFragmentById(R.id.content_frame)

        if (owner is AbstractSmbcFragment) {
            // A fragment returning true has handled Up itself, so parent navigation is skipped.
            if (owner.onBackPressIntercepted()) {
                return true
            }
        }

        val upIntent = NavUtils.getParentActivityIntent(this)
        if (upIntent != null) {
            // A new back stack is built when Up would leave this app's task or this activity is
            // the task root, since there is no parent activity beneath to return to.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                val taskBuilder = TaskStackBuilder.create(this)
                taskBuilder.addNextIntentWithParentStack(upIntent)
                // Only the last intent, the parent itself, gets the drawer position, so it opens
                // on the account section.
                taskBuilder.editIntentAt(taskBuilder.intentCount - 1)?.putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACCOUNT)
                taskBuilder.startActivities()
            } else {
                upIntent.putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACCOUNT)
                NavUtils.navigateUpTo(this, upIntent)
            }
        }
        // Returns true even when no parent intent exists, so the event is reported as handled
        // either way.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        // Each toolbar installed here gets an Up arrow, whose taps lead to onSupportNavigateUp.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResult(intent: Intent?) {
        // The intent is ignored; any result simply finishes the activity.
        finish()
    }

    override fun replaceFragment(fragment: Fragment, tag: String?) {
        // Replaces without adding to the back stack, so Back does not restore the previous
        // fragment; commit applies the change asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, tag).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go only to the fragment in the content frame; super handles them only when that
        // frame is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSignedIn(account: IAccount) {
        // Because onResult ignores its argument, a successful sign-in just finishes this activity.
        onResult(Intent("smartbc.ui.activity.PRODOM_SIGN_IN").putExtra("org.zalvelix.EXTRA_SUCCESS", true))
    }

    override fun onUpdated(account: IAccount) {
        // An account update has the same effect as a sign-in and closes the screen.
        onSignedIn(account)
    }

    override fun onSignedOut() {}

    companion object {
        /**
         * Start this activity with passed action.
         *
         * @param activity activity to start from
         * @param action   action to perform
         */
        @JvmStatic fun start(activity: Activity, action: String) {
            // Only the ACTION_EDIT and ACTION_DISPLAY strings checked in onCreate make the
            // activity show content.
            activity.startActivity(Intent(activity, MyLocationsActivity::class.java).setAction(action))
        }
    }
}
