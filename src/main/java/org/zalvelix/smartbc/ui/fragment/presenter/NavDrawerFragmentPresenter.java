/*
 * Presenter behind the navigation drawer: it decides which menu items appear for the current
 * account and maps each NavPosition to a fragment, toolbar elevation, icon and title. It also
 * loads list statistics into the view. A caller may stash an object with setTranslationObject
 * before asking for a fragment; the ACCOUNT case consumes it, while ACTIONS reads it without
 * clearing it. The shared MyLocationsUnit tells whether a current location exists, which changes
 * both the menu and the ACTIONS target. Stats replies reach the view only while view.isUiSafe() is
 * true.
 */
package org.zalvelix.smartbc.ui.fragment.presenter;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Locale;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.ListsStats;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.location.MyLocationsUnit;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public class NavDrawerFragmentPresenter implements WeakSmbcHandlerCallback<ListsStats> {
    private final NavDrawerInteractor interactor;
    private final NavDrawerView view;
    private final IAccount account;
    private boolean isResumed;
    private final SettingsDataSource settingsDataSource;
    /**
     * Optional argument for the next getTargetFragmentBy call: an IssueMode is used by ACCOUNT and
     * a Location by ACTIONS, and values of any other type are ignored.
     */
    private Object objectToTranslation;
    private MyLocationsUnit myLocationsUnit;
    private FirebaseInstance firebaseInstance;

    NavDrawerFragmentPresenter(NavDrawerView view,
                               IAccount account,
                               NavDrawerInteractor interactor,
                               SettingsDataSource settingsDataSource,
                               FirebaseInstance firebaseInstance) {
        this.view = view;
        this.account = account;
        this.interactor = interactor;
        this.settingsDataSource = settingsDataSource;
        // Starts non-null, so getCurLocation() can be called before any setMyLocationsUnit call.
        this.myLocationsUnit = new MyLocationsUnit();
        this.firebaseInstance = firebaseInstance;
    }

    public MyLocationsUnit getMyLocationsUnit() {
        return myLocationsUnit;
    }

    public void setMyLocationsUnit(MyLocationsUnit myLocationsUnit) {
        this.myLocationsUnit = myLocationsUnit;
    }

    public void setTranslationObject(Object o) {
        this.objectToTranslation = o;
    }

    /**
     * Converts a name in any letter case to its constant, e.g. "scan_qr" becomes SCAN_QR;
     * Locale.ROOT keeps the upper-casing independent of the device locale. An unknown name makes
     * valueOf throw IllegalArgumentException, and a null name throws NullPointerException.
     */
    public NavDrawerView.NavPosition getPosition(String enumName) {
        return NavDrawerView.NavPosition.valueOf(enumName.toUpperCase(Locale.ROOT));
    }

    /**
     * Returns a new fragment per call, or null for EVENTS_FEED when the account is not signed in,
     * after the view is told that sign-in is required. Positions without a case, such as
     * FIELDS_DEMO, throw IllegalStateException.
     */
    public Fragment getTargetFragmentBy(NavDrawerView.NavPosition position) {
        switch (position) {
            case SCAN_QR:
                return new QrScannerFragment();
            case ACCOUNT:
                // A pending IssueMode is passed through and anything else becomes null. The
                // pending object is then cleared, so it applies to one ACCOUNT switch only.
                AccountTabsFragment accountTabsFragment = AccountTabsFragment.createInstance(
                        objectToTranslation != null && objectToTranslation instanceof IssueMode ? (IssueMode) objectToTranslation : null);
                objectToTranslation = null;
                return accountTabsFragment;

            case ACTIONS:
                // Prodom order: an explicit Location wins, then the current location's id, and
                // with neither a placeholder fragment that is told whether the account has
                // management roles.
                if (settingsDataSource.isProdom()) {
                    if (objectToTranslation != null && objectToTranslation instanceof Location)
                        return ActionsProdomFragment.createInstance((Location) objectToTranslation, true);

                    if (myLocationsUnit.getCurLocation() != null)
                        return ActionsProdomFragment.createInstance(myLocationsUnit.getCurLocation().getId(), true);

                    return NoApartmentProdomFragment.createInstance(account.hasManagmentRoles());
                }
                // Outside prodom a pending Location is used when present; it is not cleared here,
                // so it also applies to later ACTIONS requests.
                if (objectToTranslation != null && objectToTranslation instanceof Location)
                    return ActionsTabFragment.createInstance((Location) objectToTranslation);
                return new ActionsTabFragment();

            case EVENTS_FEED:
                if (account.isAuthorized()) {
                    return new EventsFeedFragment();
                } else
                    view.onEventFeedSignInRequired();
                return null;

            case CREATE_ISSUE:
                // Always the placeholder fragment with its flag set to true, whatever the account.
                return NoApartmentProdomFragment.createInstance(true);
            default:
                throw new IllegalStateException("not supported: " + position);
        }
    }

    /**
     * Returns a dimension resource id, or 0 for no elevation: ACCOUNT and ACTIONS are flat,
     * SCAN_QR is flat only for a signed-in fitter, and every other position uses
     * toolbar_elevation.
     */
    public int getElevationResId(NavDrawerView.NavPosition position) {
        @DimenRes int res = 0;
        switch (position) {
            case SCAN_QR:
                return account.isAuthorized() && account.isFitter() ? res :
                        R.dimen.toolbar_elevation;
            case ACCOUNT:
            case ACTIONS:
                return 0;
            default:
                return R.dimen.toolbar_elevation;
        }
    }

    /**
     * A position without a case here, for example FIELDS_DEMO, gets 0.
     */
    public int getItemDrawableId(NavDrawerView.NavPosition position) {
        @DrawableRes int i = 0;
        switch (position) {
            case SCAN_QR:
                return R.drawable.ic_scan_qr_white;
            case ACCOUNT:
                return R.drawable.ic_person_white;
            case ACTIONS:
                return R.drawable.ic_actions_24dp;
            case EVENTS_FEED:
                return R.drawable.ic_events_feed_24dp;
            case CREATE_ISSUE:
                return R.drawable.ic_add_circle_white_24dp;
        }
        return i;
    }

    public int getItemStringResource(NavDrawerView.NavPosition position) {
        @StringRes
        int res = 0;
        switch (position) {
            case SCAN_QR:
                return R.string.nav_position_qr_scanner;
            case ACCOUNT:
                // Signed-in responsible, executive or manager accounts get the office title;
                // everyone else, signed-out users included, gets the profile title.
                return account.isAuthorized() && (account.isResponsible() ||
                        account.isExecutive() || account.isManager()) ?
                        R.string.nav_position_my_office :
                        R.string.nav_position_my_profile;
            case ACTIONS:
                return R.string.nav_position_actions;
            case EVENTS_FEED:
                return R.string.nav_position_events_feed;
            case CREATE_ISSUE:
                return R.string.nav_position_create_issue;
            case FIELDS_DEMO:
                return R.string.nav_position_fields_demo;
            case FEATURES_DEMO:
                return R.string.nav_position_features_demo;
        }
        return res;
    }

    /**
     * Reads the selected or normal item alpha as a raw float through TypedValue; resolveRefs true
     * follows resource references to the final value.
     */
    public float getNavPositionAlpha(Context context, boolean isSelected){
        TypedValue outValue = new TypedValue();
        if (isSelected){
            context.getResources().getValue(R.dimen.nav_drawer_item_selected_alpha, outValue, true);
        } else {
            context.getResources().getValue(R.dimen.nav_drawer_item_alpha, outValue, true);
        }
        return outValue.getFloat();
    }


    /**
     * Only signed-in accounts post a request; otherwise no callback runs. Replies come back to
     * this presenter through onRequestCompleted or onRequestError.
     */
    public void requestListStats() {
        if (account.isAuthorized())
            interactor.postListStats(new WeakSmbcHandler<>(this));
    }

    /**
     * Runs on a new thread, so the caller is not blocked; the token is invalidated before
     * sendPushToken runs, in that order on the same thread.
     */
    public void updatePushToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                firebaseInstance.invalidateToken();
                interactor.sendPushToken();
            }
        }).start();
    }

    @Override
    public void onRequestError(Exception e) {
        // The view is touched only while it reports isUiSafe(); otherwise the error is dropped.
        if (view.isUiSafe())
            view.onListStatsError();
    }

    @Override
    public void onRequestCompleted(ListsStats listsStats) {
        if (view.isUiSafe())
            view.onListStatsUpdated(listsStats);

    }

    public void setResumed() {
        this.isResumed = true;
    }

    /**
     * Builds the drawer order. In prodom with management roles, ACTIONS appears only when a
     * current location exists and CREATE_ISSUE follows; every other case gets ACTIONS alone.
     * EVENTS_FEED, SCAN_QR and ACCOUNT always come last. Example: a prodom manager with no
     * location gets CREATE_ISSUE, EVENTS_FEED, SCAN_QR, ACCOUNT. This check uses
     * AndroidUtils.isProdom(), while getTargetFragmentBy uses settingsDataSource.isProdom().
     */
    public ArrayList<NavDrawerView.NavPosition> getItemsMenuByRole() {
        ArrayList<NavDrawerView.NavPosition> positions = new ArrayList<>();
        if (AndroidUtils.isProdom()) {
            if (account.hasManagmentRoles()) {
                if (myLocationsUnit.getCurLocation() != null)
                    positions.add(NavDrawerView.NavPosition.ACTIONS);
                positions.add((NavDrawerView.NavPosition.CREATE_ISSUE));
            } else {
                positions.add(NavDrawerView.NavPosition.ACTIONS);
            }
        } else {
            positions.add(NavDrawerView.NavPosition.ACTIONS);

        }
        positions.add(NavDrawerView.NavPosition.EVENTS_FEED);
        positions.add(NavDrawerView.NavPosition.SCAN_QR);
        positions.add(NavDrawerView.NavPosition.ACCOUNT);

        return positions;
    }
}
