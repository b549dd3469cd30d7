/*
 * Settings screen that shows one fragment chosen by the SettingsMode passed to start, defaulting
 * to DEFAULT when the intent has none. processExtraDataFromIntent must set the mode before initUI
 * picks the fragment. Activity results go to the visible fragment and to SocialNetworkManager. Up
 * leaves sub-modes with a plain back, while the default mode goes up to the parent with the
 * account drawer item and inbox list preselected.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.smartbc.social.SocialNetworkManager;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.fragment.AbstractFragment;
import org.zalvelix.smartbc.ui.fragment.AccountFragment;
import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.UIUtils;

import ru.sbcs.prodom.R;

public class SettingsActivity extends AbstractActivity {

    private Fragment curFragment = null;
    private SettingsMode settingsMode = SettingsMode.DEFAULT;

    /**
     * The mode travels as a serializable extra and is read back in processExtraDataFromIntent.
     */
    public static void start(Context context, SettingsMode settingsMode) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_SETTINGS_MODE", settingsMode);
        context.startActivity(intent);
    }

    protected void processExtraDataFromIntent() {
        super.processExtraDataFromIntent();
        Intent intent = getIntent();
        settingsMode = (SettingsMode) intent.getSerializableExtra("org.zalvelix.EXTRA_SETTINGS_MODE");
        // A missing or foreign intent falls back to the general settings page instead of leaving
        // the mode null for the switch in initUI.
        if(settingsMode == null) {
            settingsMode = SettingsMode.DEFAULT;
        }
    }

    protected void initUI() {
        setContentView(R.layout.activity_settings);
        super.initUI();
        invalidateOptionsMenu();
        setTitle(UIUtils.getSettingsModeNameStringId(settingsMode));
        // DEFAULT, SOCIAL and NOTIFICATIONS each have their own fragment; every other mode is an
        // account page, and AccountFragment receives the mode to tell which one.
        switch(settingsMode) {
            case DEFAULT:
                curFragment = new SettingsFragment();
                break;
            case SOCIAL:
                curFragment = SocialSettingsFragment.createInstance();
                break;
            case NOTIFICATIONS:
                curFragment = NotificationSettingsFragment.createInstance();
                break;
            default:
                curFragment = AccountFragment.createInstance(settingsMode);
        }
        Assert.True(curFragment != null, "Fragment should be initiated at this point");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is swapped in without a back-stack entry, so back leaves the activity
        // unless the fragment intercepts it.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, curFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void setSupportActionBar(Toolbar mainActionBar) {
        super.setSupportActionBar(mainActionBar);
        // Turns on the Up arrow for every toolbar set here, which leads to onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the fragment in the content frame and then to the
        // social network manager, which can handle results for social logins.
        Fragment mContent = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
        SocialNetworkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, so the activity consumes none here and leaves handling to
        // other handlers.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        hideSoftKeyboard(getCurrentFocus());
        // Sub-pages go back to whatever opened them instead of to the parent screen.
        if(settingsMode != SettingsMode.DEFAULT) {
            onBackPressed();
            return true;
        }
        Intent i = NavUtils.getParentActivityIntent(this);
        IssueMode listType = IssueMode.INBOX;
        NavDrawerView.NavPosition curNavigationPosition = NavDrawerView.NavPosition.ACCOUNT;
        // When a new stack is built, the extras go on the last intent, the parent itself, so it
        // opens on the account drawer item with the inbox list.
        if (NavUtils.shouldUpRecreateTask(this, i) || isTaskRoot()) {
            TaskStackBuilder b = TaskStackBuilder.create(this);
            b.addNextIntentWithParentStack(i);
            b.editIntentAt(b.getIntentCount() - 1)
                    .putExtra("extra.navigation.position", curNavigationPosition)
                    .putExtra("extra.navigation.list.type", listType);
            b.startActivities();
        } else {
            i.putExtra("extra.navigation.position", curNavigationPosition)
                    .putExtra("extra.navigation.list.type", listType);
            NavUtils.navigateUpTo(this, i);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only an AbstractFragment can intercept back; when it reports handling, the activity
        // stays open.
        if (!(curFragment != null && curFragment instanceof AbstractFragment && ((AbstractFragment) curFragment).onBackPressIntercepted())) {
            super.onBackPressed();
        }
    }
}
