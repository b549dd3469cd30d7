/*
 * Shows one tab per suggested or chosen location in a ViewPager and decides how the location list
 * is obtained. Once the activity exists, it restores or looks up a device position and may wait
 * for a fresher fix through GeoLocationApi callbacks. It then passes the coordinates to the
 * interactor, whose answer comes back through LocalHandler into onRequestCompleted or
 * onRequestError. Results from the location picker and the QR scanner are merged into the pager by
 * adding or replacing tabs, so each location id appears only once. When tab content loads or a
 * local broadcast asks, a background task either posts a verification dialog or schedules a
 * delayed tutorial; the single pending tutorial lives in showTutorialTask, and preferences record
 * which prompts were already seen.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.GeoLocationApiListener;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.GeoPosition;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.UiFragmentHandler;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;
import org.zalvelix.smartbc.ui.adapter.pager.ActionsTabPagerAdapter;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.fragment.component.ActionsTabModuleComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor;
import org.zalvelix.smartbc.ui.fragment.module.ActionsTabModule;
import org.zalvelix.smartbc.ui.interfaces.ActionsTabCallback;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.ui.widget.PullToRefreshLayout;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.GeoLocationApi;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

public class ActionsTabFragment extends AbstractSmbcFragment {

    /**
     * The injected fields are filled by prepareComponent() in onAttach, before any other lifecycle
     * method below reads them.
     */
    @Inject
    ActionsTabInteractor interactor;
    @Inject
    TutorialActivityHelper tutorialHelper;
    @Inject
    PreferencesDataSource preferences;
    @Inject
    IAccount account;
    @Inject
    Analytics analytics;

    private ActionsTabPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SmartSpaceToolbar toolbar;
    private ViewGroup tabParentLayout;
    private View progressLayout;
    private View progressBar;
    private TextView textViewLabel;
    private PullToRefreshLayout pullToRefreshLayout;
    private FloatingActionButton tabFab;

    /**
     * Cleared by the DISMISS_TUTORIAL broadcast and set again by SHOW_TUTORIAL. onTabContentLoaded
     * starts a tutorial check only while it is true; the check in onResume does not look at it.
     */
    private boolean canShowTutorial = true;

    /**
     * The location is stored under the key that processExtraData reads back. A null location
     * leaves locationFromExtras null, so onRequestCompleted shows only the suggested locations.
     */
    public static ActionsTabFragment createInstance(Location location) {
        ActionsTabFragment tabFragment = new ActionsTabFragment();
        Bundle args = new Bundle();
        args.putParcelable("org.zalvelix.EXTRA_LOCATION_QR_CODE", location);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before the fragment
        // continues its lifecycle.
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    private ActionsTabModuleComponent prepareComponent() {
        return App.getUserComponent().plus(new ActionsTabModule());
    }

    private LocalHandler handler;

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every queued callback and message, including a pending tutorial and undelivered
        // request results, so none of them runs after detaching.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actions_tabs, container, false);
    }

    /**
     * Called from onActivityCreated with the inflated view. It must run before the handler setup
     * and the location search, because requestData, onRequestCompleted and the FAB listener use
     * the views and pagerAdapter assigned here.
     */
    protected void initUI(View view) {
        toolbar = (SmartSpaceToolbar) view.findViewById(R.id.toolbar);
        viewPager = (ViewPager)view.findViewById(org.zalvelix.smartbc.R.id.view_pager);
        tabLayout = (TabLayout)view.findViewById(org.zalvelix.smartbc.R.id.tab_bar);
        tabParentLayout = (ViewGroup)view.findViewById(org.zalvelix.smartbc.R.id.tab_parent_layout);
        tabFab = (FloatingActionButton)view.findViewById(org.zalvelix.smartbc.R.id.actions_toolbar_fab);
        progressLayout = view.findViewById(R.id.progress_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        textViewLabel = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.label_text_view);

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        // A pull shows the spinner and the waiting text again, then repeats the request with
        // whatever position is currently held.
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                textViewLabel.setText(R.string.waiting);
                requestData();
            }
        });

        tabFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the FAB counts as having seen its tutorial, so CheckTutorialTask stops
                // offering it.
                preferences.putBoolean("tutorial_actions_fab", true);
                // Chooses the tab index for the picker result. If page 0 holds the null
                // placeholder that onRequestCompleted adds when nothing was found, index 0
                // replaces it. Otherwise the index equals the count, which makes
                // locationSelectedResult append. Example: with 3 real tabs the index is 3, so
                // addActionTab runs.
                if(pagerAdapter.getCount() > 0 && pagerAdapter.getLocationAt(0) == null) {
                    actionsTabCallback.onSelectFromAll(0);
                } else {
                    actionsTabCallback.onSelectFromAll(pagerAdapter.getCount());
                }
            }
        });

        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        pagerAdapter = new ActionsTabPagerAdapter(getChildFragmentManager(), actionsTabCallback
                , getString(R.string.location_place_not_selected_title)
                , getString(R.string.location_place_not_selected_subtitle));

        // Tabs are created from the adapter here, and setCustomTabs must run after every change to
        // the pages because it rebuilds each tab's view.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Needed for onCreateOptionsMenu to be called, which adds the location-change item handled
        // in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Active only between onResume and onPause. A DISMISS broadcast disables tutorials and cancels
     * a pending one whatever the UI state. A SHOW broadcast acts only if the UI is usable and at
     * least one tab exists; it re-enables tutorials and checks the current page with the
     * verification dialog allowed.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("org.zalvelix.intent.DISMISS_TUTORIAL")) {
                canShowTutorial = false;
                removeTutorialTask();
            } else {
                if (AndroidUtils.isUiSafe(ActionsTabFragment.this) && pagerAdapter.getCount() > 0) {
                    if (intent.getAction().equals("org.zalvelix.intent.SHOW_TUTORIAL")) {
                        canShowTutorial = true;
                        showTutorial(pagerAdapter.getLocationAt(viewPager.getCurrentItem()), true);
                    }
                }
            }
        }
    };

    /**
     * Set from the arguments. When it is non-null, onRequestCompleted appends it as the last tab
     * and selects it after every load.
     */
    private Location locationFromExtras;

    protected void processExtraData() {
        if (getArguments() != null) {
            locationFromExtras = getArguments().getParcelable("org.zalvelix.EXTRA_LOCATION_QR_CODE");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before the search starts because onRequestCompleted depends on
        // locationFromExtras.
        processExtraData();

        initUI(getView());
        // The handler must exist before startWithLocationSearch, which can call requestData at
        // once and pass this handler to the interactor.
        handler = new LocalHandler(this);
        geoLocationApi = new GeoLocationApi(getActivity().getApplicationContext());

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        startWithLocationSearch(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered here and removed in onPause, so broadcasts are handled only
        // while the fragment is resumed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.zalvelix.intent.DISMISS_TUTORIAL");
        intentFilter.addAction("org.zalvelix.intent.SHOW_TUTORIAL");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);

        // Coming back to the fragment re-checks the current page, but without offering the
        // verification dialog.
        if (pagerAdapter.getCount() > 0) {
            showTutorial(pagerAdapter.getLocationAt(viewPager.getCurrentItem()), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a tutorial scheduled with a delay so it cannot appear while the fragment is not
        // in front.
        removeTutorialTask();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == org.zalvelix.smartbc.R.id.menu_loction_change) {
            // Uses the same index rule as the FAB: 0 when page 0 is the null placeholder,
            // otherwise the tab count, which appends. Opening the scanner also marks the welcome
            // dialog as shown.
            if(pagerAdapter.getCount() > 0 && pagerAdapter.getLocationAt(0) == null) {
                actionsTabCallback.onSelectWithQr(0);
            } else {
                actionsTabCallback.onSelectWithQr(pagerAdapter.getCount());
            }
            preferences.putBoolean("showed_welcome_dialog", true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private GeoLocationApi geoLocationApi;
    private android.location.Location currentGeoLocation;

    /**
     * After recreation the position comes from saved state; otherwise it is the last known fix. If
     * isLocationTooOld rejects it, a listener is installed and the search starts, and most
     * listener paths end in requestData. A position that is recent enough is used for an immediate
     * request.
     */
    private void startWithLocationSearch(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            currentGeoLocation = savedInstanceState.getParcelable("org.zalvelix.smartbc.ui.location.extra.geolocation");
        } else {
            currentGeoLocation = geoLocationApi.getLastLocation();
        }

        if(GeoLocationApi.isLocationTooOld(currentGeoLocation)) {
            geoLocationApi.setLocationListener(new GeoLocationApiListener() {

                @Override
                public void onLocationChanged(android.location.Location location) {
                    Log.d("onLocationChanged");

                    currentGeoLocation = location;
                    if (GeoLocationApi.hasEnoughAccuracy(location)) {
                        geoLocationApi.stopLocationUpdates();
                        requestData();
                    }
                }

                @Override
                public void onLocationSearchTimeout(android.location.Location location) {
                    currentGeoLocation = location;
                    requestData();
                }

                @Override
                public void onLocationSettingsUnavailable(String exception) {
                    // Without location settings, the request goes out with the position already
                    // held; if none is held, requestData sends a null GeoPosition.
                    requestData();
                }

                @Override
                public void onLocationSettingsRequired(Exception exception, boolean requestOnException) {
                    removeTutorialTask();
                    if (requestOnException) {
                        requestLocationSettings(exception);
                    } else {
                        requestData();
                        showLocationSettingsRationale(exception);
                    }
                }

                @Override
                public void onPermissionRequired() {
                    removeTutorialTask();
                    if (!shouldShowFirstTimeRequestPermissionDialog()) {
                        requestData();
                        showLocationPermissionRationale(false);
                    } else {
                        showFirstTimePermissionRequestDialog();
                    }
                }

                @Override
                public void onPermissionDenied() {
                    removeTutorialTask();
                    requestData();
                    showLocationPermissionRationale(true);
                }
            });

            initGeopositionSearch();
        } else {
            requestData();
        }
    }

    /**
     * True until showFirstTimePermissionRequestDialog stores the REQUEST_LOCATION flag, so the
     * direct request happens only while that preference is unset.
     */
    private boolean shouldShowFirstTimeRequestPermissionDialog() {
        return !preferences.getBoolean("org.zalvelix.prefs.REQUEST_LOCATION", false);
    }

    private void requestLocationSettings(Exception exception) {
        // Skipped when the UI is not usable, because the request needs the activity.
        if (AndroidUtils.isUiSafe(this)) {
            geoLocationApi.requestLocationSettings(getActivity(), exception);
        }
    }

    private void showLocationSettingsRationale(final Exception exception) {
        showLocationRationale(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationSettings(exception);
            }
        });
    }

    private void showLocationPermissionRationale(boolean openSettingsCheck) {
        // openSettingsCheck true, after a denial, makes the action open the settings explanation
        // dialog. False makes it ask for the permission again.
        View.OnClickListener listener = openSettingsCheck ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPermissionSettingsRationale();
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isUiSafe(ActionsTabFragment.this)) {
                    geoLocationApi.requestLocationPermission(ActionsTabFragment.this);
                }
            }
        };

        showLocationRationale(listener);
    }

    private void showLocationPermissionSettingsRationale() {
        // The positive button opens the settings screen with request code 10086. onActivityResult
        // then restarts updates with a settings check if the permission has been granted.
        new BlurSmbcDialog.Builder(getActivity()).setMessage(R.string.geolocation_permission_settings_message)
                .setPositiveButton(R.string.geolocation_permission_settings_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Permission.showSettingsScreen(ActionsTabFragment.this, 10086);
                    }
                }).setNegativeButton(R.string.geolocation_permission_settings_negative, null).show();
    }

    /**
     * The snackbar appears only when the stored LAUNCH_COUNTER is 5 or more, and the counter is
     * reset to 0. Below that, location updates are started and the listener is left to report
     * again. Example: a counter of 5 shows the snackbar and stores 0; a counter of 2 starts
     * updates.
     */
    private void showLocationRationale(View.OnClickListener listener) {
        if (preferences.getInt("org.zalvelix.prefs.LAUNCH_COUNTER", 0) >= 5) {
            preferences.putInt("org.zalvelix.prefs.LAUNCH_COUNTER", 0);
            showSnackbar(getString(R.string.geolocation_snackBar_txt_location_settings),
                    getString(R.string.geolocation_snackBar_action_location), listener, Snackbar.LENGTH_LONG);
        } else {
            geoLocationApi.startLocationUpdates(getActivity());
        }
    }

    private void showFirstTimePermissionRequestDialog() {
        // The flag is stored with the request so that later permission callbacks take the
        // rationale path.
        geoLocationApi.requestLocationPermission(this);
        preferences.putBoolean("org.zalvelix.prefs.REQUEST_LOCATION", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates and removes the listener installed in startWithLocationSearch.
        geoLocationApi.stopLocationUpdates();
        geoLocationApi.unregisterLocationListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that startWithLocationSearch reads, so recreation uses this position
        // instead of the last known fix.
        outState.putParcelable("org.zalvelix.smartbc.ui.location.extra.geolocation", currentGeoLocation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10057 tracks geo_enabled as whether the result was OK and continues through
        // onLocationProviderSettingsChanged. 10085 and 10084 carry a chosen location from the
        // picker and the QR scanner. 10086 returns from the settings screen opened in
        // showLocationPermissionSettingsRationale.
        switch (requestCode) {
            case 10057:
                analytics.track("geolocation_request", Collections.singletonMap("geo_enabled"
                        , String.valueOf(resultCode == Activity.RESULT_OK)));
                onLocationProviderSettingsChanged(data);
                break;
            case 10085:
                // Only the picker result is tracked with the chosen id. A result that is not OK
                // changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Location location = data.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
                    analytics.track("manual_location_select",
                            Collections.singletonMap("item_id", String.valueOf(location.getId())));
                    locationSelectedResult(data);
                }
                break;
            case 10084:
                if (resultCode == Activity.RESULT_OK) {
                    locationSelectedResult(data);
                }
                break;
            case 10086:
                if (geoLocationApi.isPermissionGranted(getContext())) {
                    geoLocationApi.startLocationUpdatesWithSettingsCheck(this, true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * An index at or past the current count appends a tab; a lower index replaces that tab.
     * Example: with 2 tabs, index 2 appends and index 0 replaces the first. A missing extra
     * defaults to 0, which appends only when there are no tabs.
     */
    private void locationSelectedResult(Intent data) {
        int insertPosition = data.getIntExtra("org.zalvelix.TAB_INDEX", 0);
        if (insertPosition >= pagerAdapter.getCount()) {
            addActionTab(data);
        } else {
            replaceActionTab(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the permission is granted, updates restart with a settings check. If it is refused
        // and no tabs exist yet, data is loaded without a position so that tabs still appear.
        if (requestCode == 10058) {
            if (Permission.arePermissionsGranted(grantResults)) {
                geoLocationApi.startLocationUpdatesWithSettingsCheck(this, true);
            } else if (pagerAdapter.getCount() == 0) {
                requestData();
            }
        }
    }

    private void onLocationProviderSettingsChanged(Intent data) {
        // Null data or an unusable location means loading without a new fix. Otherwise updates
        // start and the listener delivers the position.
        if (data == null || !geoLocationApi.isLocationUsable(data)) {
            requestData();
        } else {
            geoLocationApi.startLocationUpdates(getActivity().getApplicationContext());
        }
    }

    /**
     * A tab already showing the same id is removed first, so each id appears once; the new tab is
     * then appended and selected. The null placeholder is passed over by the null check and stays.
     * Example: tabs A, B, C plus a result for B give A, C, B with index 2 selected.
     */
    private void addActionTab(Intent data) {
        Location location = data.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        Log.d("addActionTab for location " + location.getId());
        List<Location> locations = pagerAdapter.getLocations();
        for (Location loc : locations) {
            if (loc != null && loc.getId() == location.getId()) {
                pagerAdapter.remove(loc);
                break;
            }
        }
        pagerAdapter.add(location);
        setCustomTabs();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
    }

    /**
     * Puts the location at tabIndex, then removes one other tab with the same id. If that
     * duplicate came before tabIndex, the replaced tab has shifted left by one, so the index to
     * select is decreased. Example: A, B, C with index 2 replaced by A gives A, B, A; removing
     * index 0 leaves B, A and selects 1.
     */
    private void replaceActionTab(Intent data) {
        Location location = data.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        int tabIndex = data.getIntExtra("org.zalvelix.TAB_INDEX", 0);
        Log.d("replaceActionTab for location " + location.getId());
        pagerAdapter.replace(tabIndex, location);
        for(int i = 0; i < pagerAdapter.getCount(); i++) {
            Location loc = pagerAdapter.getLocationAt(i);
            if(i != tabIndex && loc != null && loc.getId() == location.getId()) {
                pagerAdapter.remove(pagerAdapter.getLocationAt(i));
                tabIndex = i < tabIndex ? tabIndex - 1 : tabIndex;
                break;
            }
        }
        setCustomTabs();
        viewPager.setCurrentItem(tabIndex);
    }

    private void initGeopositionSearch() {
        // The progress layout stays visible until onRequestCompleted hides it.
        geoLocationApi.startLocationUpdatesWithPermissionCheck(this);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the held Android location into a GeoPosition, or null when none is known, and posts
     * the request. The interactor reports back through handler, whose LocalHandler forwards the
     * result to onRequestCompleted or onRequestError.
     */
    private void requestData() {
        progressLayout.setVisibility(View.VISIBLE);

        GeoPosition geoPosition = currentGeoLocation == null ? null : new GeoPosition(currentGeoLocation.getLatitude(), currentGeoLocation.getLongitude());
        interactor.postGetLocations(geoPosition, handler);
    }

    private void onRequestCompleted(List<Location> data) {
        // Pull-to-refresh is disabled once data arrives; after an error it stays enabled so the
        // user can retry.
        pullToRefreshLayout.setEnabled(false);
        progressLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabParentLayout.setVisibility(View.VISIBLE);
        tabFab.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        // Keeps at most 5 suggested pages. A null or empty result gives a single null page, which
        // is the placeholder that the FAB and menu index rules test for. Example: 7 results keep
        // the first 5.
        ArrayList<Location> locations = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            locations.add(null);
        } else {
            if (data.size() > 5) {
                locations.addAll(data.subList(0, 5));
            } else {
                locations.addAll(data);
            }
        }
        // A location from the arguments replaces the placeholder, or a suggestion with the same
        // id, and always ends up last. Example: suggestions A, B, C with extra B give A, C, B.
        if (locationFromExtras != null) {
            if (data == null || data.isEmpty()) {
                locations.clear();
            }
            for(Location loc : locations) {
                if(loc.getId() == locationFromExtras.getId()) {
                    locations.remove(loc);
                    break;
                }
            }
            locations.add(locationFromExtras);
        }
        pagerAdapter.setPages(locations);
        setCustomTabs();
        if (locationFromExtras != null) {
            // The passed location is selected. Without one, more than one page means several
            // suggestions were shown, and that is tracked.
            viewPager.setCurrentItem(locations.size() - 1);
        } else {
            if (locations.size() > 1) {
                analytics.track("suggested_locations");
            }
        }
    }

    private void onRequestError(Exception ex) {
        // The progress layout stays visible with its spinner hidden while the label asks the user
        // to retry. NoInternetError gets its own message.
        pullToRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        if (ex instanceof NoInternetError) {
            textViewLabel.setText(R.string.error_no_internet_try_again_later);
        } else {
            textViewLabel.setText(R.string.no_data_pull_to_refresh);
        }
    }

    /**
     * CheckTutorialTask runs on a new thread, and any UI work it decides on is posted back through
     * handler.
     */
    private void showTutorial(Location location, boolean showVerificationDialog) {
        Thread thread = new Thread(new CheckTutorialTask(location, showVerificationDialog));
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();
    }

    /**
     * Synchronized on the fragment, as is the replacement in postTutorialView, because both the
     * background task and the main thread touch showTutorialTask. It only unschedules the task;
     * the field keeps its old value.
     */
    private synchronized void removeTutorialTask() {
        if(showTutorialTask != null) {
            handler.removeCallbacks(showTutorialTask);
        }
    }

    /**
     * Rebuilds each tab's custom view from the adapter, so it must run after every change to the
     * pages. When a page title is empty, the subtitle moves into the title view and the subtitle
     * view is hidden.
     */
    private void setCustomTabs() {
        // A single tab gets a wider, indicator-less layout
        if (tabLayout.getTabCount() == 1) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.tabbar_item_width)
                    + getResources().getDimensionPixelSize(R.dimen.toolbar_text_padding_left));
            tabLayout.setSelectedTabIndicatorHeight(0);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tabbar_selector_height));
            tabLayout.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.tabbar_item_width));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tabLayout.getTabCount() == 1) {
                tab.setCustomView(R.layout.tab_view_single);
            } else {
                tab.setCustomView(R.layout.tab_view);
            }
            View customView = tab.getCustomView();
            TextView titleView = (TextView) customView.findViewById(R.id.title_text_view);
            TextView subtitleView = (TextView) customView.findViewById(org.zalvelix.smartbc.R.id.subtitle_text_view);
            // The counter area is hidden on every tab this screen builds.
            customView.findViewById(org.zalvelix.smartbc.R.id.counter_layout).setVisibility(View.GONE);
            String title = pagerAdapter.getPageTitle(i).toString();
            String subtitle = pagerAdapter.getPageSubTitle(i);
            if (title.isEmpty()) {
                titleView.setText(subtitle);
                subtitleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                subtitleView.setText(subtitle);
            }
            if (tabLayout.getTabCount() == 1) {
                ((LinearLayout) customView.getParent()).setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Ids whose verification dialog was already posted in this fragment instance. Unlike the
     * preference list it is not persisted, so it prevents repeats only until the fragment is
     * recreated, even when do-not-remind was left unticked.
     */
    private ArrayList<Long> localShowedDialogs = new ArrayList<>();

    /**
     * Started on a background thread by showTutorial. While a tutorial is on screen it does
     * nothing. Otherwise it cancels any pending tutorial, then either posts the verification
     * dialog or schedules the tutorial overlay.
     */
    private class CheckTutorialTask implements Runnable {
        private final Location location;
        private final boolean canShowVerificationDialog;

        private CheckTutorialTask(Location location, boolean canShowVerificationDialog) {
            this.location = location;
            this.canShowVerificationDialog = canShowVerificationDialog;
        }

        @Override
        public void run() {
            if (tutorialHelper.isTutorialDisplayed()) {
                return;
            }

            removeTutorialTask();
            if (canShowVerificationDialog && canVerifyLocation(location)) {
                postVerificationDialog(location);
            } else {
                // The FAB tutorial needs a real location on the page, while the welcome dialog
                // does not. Example: FAB not yet used and welcome already shown gives mode 1; with
                // both pending the mode is 3.
                boolean shouldShowFabTutorial = !preferences.getBoolean("tutorial_actions_fab", false) && location != null;
                boolean shouldShowWelcomeDialog = !preferences.getBoolean("showed_welcome_dialog", false);
                // bit 1: actions fab tutorial, bit 2: welcome dialog
                int tutorialMode = (shouldShowFabTutorial ? 1 : 0)
                        | (shouldShowWelcomeDialog ? 2 : 0);

                if (shouldShowFabTutorial || shouldShowWelcomeDialog) {
                    postTutorialView(tutorialMode);
                }
            }
        }

        /**
         * Whether the dialog suggesting verification of this location should be shown:
         * the location type must be verifiable, the dialog must not have been shown for it yet
         * and an authorized user must not already own it.
         */
        private boolean canVerifyLocation(Location location) {
            if (location == null) {
                return false;
            }
            String prefsName = getVerificationPrefsName();
            // The stored list is per account when the user is authorized (see
            // getVerificationPrefsName).
            ArrayList<Long> showedDialogs = (ArrayList<Long>) preferences.getLongList(prefsName);
            boolean canVerify = location.getLocationType() != null && location.getLocationType().isVerifiable()
                    && !showedDialogs.contains(location.getId()) && !localShowedDialogs.contains(location.getId());
            if (canVerify && account.isAuthorized() && account.hasOwnerLocations()) {
                canVerify = !account.getOwnerLocations().contains(location.getId());
            }
            return canVerify;
        }

        private void postVerificationDialog(final Location location) {
            // The dialog is shown on the main thread, and the id is recorded just before it so
            // later checks in this instance skip it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    localShowedDialogs.add(location.getId());
                    showVerificationDialog(location);
                }
            });
        }

        private void postTutorialView(final int tutorialMode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The pending tutorial is cancelled whenever the pager's scroll state changes,
                    // so swiping between tabs drops it.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                        @Override
                        public void onPageSelected(int position) { }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            removeTutorialTask();
                        }
                    });
                }
            });

            // Given to the tutorial helper as its dismiss callback. It sets only the preferences
            // for the parts in this mode: mode 1 marks the FAB tutorial, mode 3 marks both.
            Callback dismissCallback = new Callback() {
                @Override
                public void callback() {
                    if ((tutorialMode & 1) != 0) {
                        preferences.putBoolean("tutorial_actions_fab", true);
                    }
                    if ((tutorialMode & 2) != 0) {
                        preferences.putBoolean("showed_welcome_dialog", true);
                    }
                }
            };

            synchronized (ActionsTabFragment.this) {
                removeTutorialTask();
                showTutorialTask = new ShowTutorialTask(tutorialMode, dismissCallback);
                // The tutorial appears 3000 ms later. The earlier task is cancelled before the field
                // is overwritten, so at most one tutorial waits.
                handler.postDelayed(showTutorialTask, 3000);
            }
        }
    }

    /**
     * Offers to start verification for the location. Ticking the checkbox adds the id to the
     * stored list under either button, so canVerifyLocation stops offering it for this key. The
     * negative button leads into a tutorial check for the same location with the dialog disabled;
     * setCancelable(false) keeps back and outside taps from closing it.
     */
    private void showVerificationDialog(final Location location) {
        if(!isUiSafe()) return;

        analytics.track("verification_request");

        final String prefStringName = getVerificationPrefsName();
        // The list is read when the dialog is built and written back whole when a button is
        // clicked.
        final ArrayList<Long> showedDialogs = (ArrayList<Long>) preferences.getLongList(prefStringName);
        View rootView = View.inflate(getContext(), R.layout.dialog_verification, null);
        final CheckBox verificationCheckbox = (CheckBox)rootView.findViewById(org.zalvelix.smartbc.R.id.verification_checkbox);
        verificationCheckbox.setTypeface(MercuryTypeFace.createMedium(getContext()));
        new BlurSmbcDialog.Builder(getActivity())
                .setMessage(R.string.verification_dialog_text)
                .setView(rootView)
                .setPositiveButton(R.string.verification_enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (verificationCheckbox.isChecked()) {
                            showedDialogs.add(location.getId());
                            preferences.putLongList(prefStringName, showedDialogs);
                        }
                        VerificationActivity.startVerificationFromPopup(getActivity(), location);
                        dialog.dismiss();
                        analytics.track("verification_suggest", Collections.singletonMap("result", "add"));
                    }
                })
                .setNegativeButton(R.string.verification_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (verificationCheckbox.isChecked()) {
                            showedDialogs.add(location.getId());
                            preferences.putLongList(prefStringName, showedDialogs);
                            analytics.track("verification_suggest", Collections.singletonMap("result", "do_not_remind"));
                        } else {
                            analytics.track("verification_suggest", Collections.singletonMap("result", "do_not_add"));
                        }
                        showTutorial(location, false);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Authorized users get a key ending in the account id, so each account keeps its own list of
     * answered verification prompts; without authorization the plain key is shared.
     */
    private String getVerificationPrefsName() {
        if (account.isAuthorized()) {
            return "showed_verification_dialogs_3.9.0" + account.getId();
        } else {
            return "showed_verification_dialogs_3.9.0";
        }
    }

    /**
     * Handed to the pager adapter in initUI. The page indexes passed here become TAB_INDEX extras
     * that locationSelectedResult and replaceActionTab use.
     */
    private final ActionsTabCallback actionsTabCallback = new ActionsTabCallback() {
        @Override
        public void onDefineLocation(Location location, int pageIndex) {
            Intent selectIntent = new Intent(getContext(), SelectLocationActivity.class);
            selectIntent.setAction("ACTION_SELECT_LOCATION");
            selectIntent.putExtra("org.zalvelix.EXTRA_LOCATION", location);
            selectIntent.putExtra("org.zalvelix.TAB_INDEX", pageIndex);
            if (location.hasChildren()) {
                getActivity().startActivityForResult(selectIntent, 10085);
            } else {
                replaceActionTab(selectIntent);
            }
        }

        @Override
        public void onSelectFromAll(int pageIndex) {
            // Mode 5 and the tab index go to the picker; 10085 is the code that onActivityResult
            // treats as a picker result.
            Intent selectAllIntent = new Intent(getContext(), SelectLocationActivity.class);
            selectAllIntent.putExtra("org.zalvelix.EXTRA_MODE", 5);
            selectAllIntent.putExtra("org.zalvelix.TAB_INDEX", pageIndex);
            getActivity().startActivityForResult(selectAllIntent, 10085);
        }

        @Override
        public void onSelectWithQr(int pageIndex) {
            Intent qrScannerIntent = new Intent(getContext(), QrScannerActivity.class);
            qrScannerIntent.setAction("smartbc.ui.activity.ACTION_SCAN_LOCATION");
            qrScannerIntent.putExtra("org.zalvelix.TAB_INDEX", pageIndex);
            // Started from the fragment, so the scanner's result returns to this fragment's
            // onActivityResult as 10084.
            startActivityForResult(qrScannerIntent, 10084);
        }

        @Override
        public void onTabContentLoaded(int pageIndex) {
            // Only the page currently shown triggers a check, with the verification dialog
            // allowed, and only while tutorials are enabled and the UI is usable.
            if (AndroidUtils.isUiSafe(ActionsTabFragment.this) && canShowTutorial && pageIndex == viewPager.getCurrentItem()) {
                showTutorial(pagerAdapter.getLocationAt(pageIndex), true);
            }
        }
    };

    /**
     * The tutorial currently scheduled on handler. It is replaced or cancelled only while holding
     * the fragment's monitor.
     */
    private ShowTutorialTask showTutorialTask;
    private class ShowTutorialTask implements Runnable {

        private final int mode;
        private final Callback dismissCallback;

        ShowTutorialTask(int mode, Callback dismissCallback) {
            this.mode = mode;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void run() {
            // The fragment may have changed state during the delay, so the UI is checked again
            // before the tutorial is shown anchored on tabFab.
            if(isUiSafe()) {
                tutorialHelper.showTutorial(getActivity(), mode, tabFab, dismissCallback);
            }
        }
    }

    /**
     * Receives interactor callbacks and passes them on through sendSuccess and sendError;
     * handleSuccess and handleError then call the host's completion methods. The cast in
     * handleSuccess relies on the sent object being the location list from onSuccess.
     */
    private static class LocalHandler extends UiFragmentHandler<ActionsTabFragment> implements ExceptionCallback<List<Location>> {

        private LocalHandler(ActionsTabFragment host) {
            super(host);
        }

        @Override
        protected void handleError(Exception ex) {
            host().onRequestError(ex);
        }

        @Override
        protected void handleSuccess(Object result) {
            host().onRequestCompleted((List<Location>) result);
        }

        @Override
        public void onException(Exception ex) {
            sendError(ex);
        }

        @Override
        public void onSuccess(List<Location> data) {
            sendSuccess(data);
        }
    }
}
