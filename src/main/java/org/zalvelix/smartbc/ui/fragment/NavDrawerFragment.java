/*
 * Builds and drives the app's navigation drawer. It shows a header with either the account name or
 * the current location, a menu of rows that the presenter picks by role, and an optional company
 * logo. The host activity must implement NavDrawerListener and call initialize with its
 * DrawerLayout and Toolbar, because select, back handling and the toggle callbacks all read
 * navDrawerLayout. Selecting a row stores curPosition, sets the toolbar elevation and hands the
 * presenter's fragment to the activity. List statistics feed the row counters and the badge on the
 * drawer icon. Account changes re-inject dependencies but keep the presenter's locations unit.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.ListsStats;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.MyLocationsUnit;
import org.zalvelix.common.model.location.UserLocation;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.field.demo.FieldsDemoFragmentActivity;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.NavLocationAdapter;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.fragment.component.NavDrawerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.ui.widget.BadgedDrawerArrowDrawable;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public final class NavDrawerFragment extends AbstractFragment implements AccountCallback, NavDrawerView {

    /**
     * Request code for the sign-in screen; onActivityResult matches it to open EVENTS_FEED after a
     * successful sign-in.
     */
    private static final int REQUEST_SIGN_IN = 1000;
    /**
     * Bundle key under which curPosition is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";

    /**
     * Last statistics received; null before the first update and after an error, and in both cases
     * updateItemsCounters hides every counter.
     */
    private ListsStats issuesCounters = null;

    private AppCompatImageView companyLogoView;
    private ImageSwitcher headerSwitcher;
    private TextView headerTitleView;
    private ViewGroup btnLocationsEdit;
    private RecyclerView locationRecycler;

    /**
     * Selected position, or null until select runs or a saved state restores it; updateItemsUI
     * highlights it and a row click compares against it to detect a repeat tap.
     */
    private NavPosition curPosition;
    private NavDrawerListener navDrawerListener;
    private DrawerLayout navDrawerLayout;
    private ActionBarDrawerToggle navDrawerToggle;
    private View navDrawerBlock;
    private ViewGroup navDrawerLocationView;
    private ViewGroup navDrawerMainView;
    private ViewGroup navDrawerItemsParentView;
    private ViewGroup navDrawerHeaderView;
    private BadgedDrawerArrowDrawable navDrawerIcon;

    /**
     * True while the locations list replaces the menu; the header click flips it and
     * onDrawerClosed resets it to false.
     */
    private boolean isLocationView = false;

    @Inject IAccount account;
    @Inject Provider<AccountStorage> accountStorage;
    @Inject ImageLoader imageLoader;
    @Inject NavDrawerFragmentPresenter presenter;
    @Inject AccountChangedListener accountChangedListener;
    @Inject NavLocationAdapter navLocationAdapter;

    /**
     * Callbacks to the host activity, which onAttach obtains by casting getActivity().
     */
    public interface NavDrawerListener {
        void onNavDrawerOpened();
        void onNavDrawerClosed();
        void onNavDrawerItemSelected(NavPosition position, Fragment fragment, String title);
    }

    @Override
    public void onEventFeedSignInRequired() {
        // Opens the sign-in screen by action string and waits for a result under REQUEST_SIGN_IN.
        HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_SIGN_IN", REQUEST_SIGN_IN);
    }

    @Override
    public void onAttach(Context context) {
        // Injects before anything else so the presenter, account and adapters are set before
        // onCreate and onCreateView use them.
        prepareFragmentComponent().inject(this);
        super.onAttach(context);
        try {
            // A host activity that does not implement NavDrawerListener fails here with an
            // explanatory ClassCastException.
            navDrawerListener = (NavDrawerListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavDrawerListener.");
        }
    }

    public NavPosition getCurrentPosition() {
        return curPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the position saved by onSaveInstanceState; this may still be null if no
            // position had been selected.
            curPosition = (NavPosition) savedInstanceState.getSerializable(KEY_SELECTED_NAVIGATION_DRAWER_POSITION);
        }
    }

    NavDrawerFragmentComponent prepareFragmentComponent() {
        // Builds a fresh component bound to this fragment; onSignedIn and onUpdated call it again
        // to replace the injected fields.
        return App.getUserComponent().plus(new NavDrawerModule(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        navDrawerBlock = inflater.inflate(R.layout.navigation_drawer, container, false);

        // Drawer views
        navDrawerItemsParentView = (ViewGroup) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.parent_items);
        navDrawerHeaderView = (ViewGroup) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.header_layout);
        navDrawerMainView = (ViewGroup) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.navigation_layout);
        navDrawerLocationView = (ViewGroup) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.location_layout);

        headerTitleView = (TextView) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.header_title);
        companyLogoView = (AppCompatImageView) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.company_logo_view);
        headerSwitcher = (ImageSwitcher) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.btn_header_switch);

        btnLocationsEdit = (ViewGroup) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.btn_locations_edit);
        locationRecycler = (RecyclerView) navDrawerBlock.findViewById(org.zalvelix.smartbc.R.id.location_recycler);

        // Registers for account changes only while the view exists, and onDestroyView unregisters,
        // so callbacks never reach a destroyed view.
        accountChangedListener.addListener(this);
        return navDrawerBlock;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the header, the rows, the logo and the highlight, and then requests
        // fresh statistics.
        updateUI();
    }

    @Override
    public void onPause() {
        presenter.setResumed();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        accountChangedListener.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so a detached fragment keeps no hold on it.
        navDrawerListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SELECTED_NAVIGATION_DRAWER_POSITION, curPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        navDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful sign-in result switches to the events feed; any other code or result
        // passes straight to super.
        if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            select(NavPosition.EVENTS_FEED, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressIntercepted() {
        // Back is consumed only when the drawer is open: it is closed and true is returned,
        // otherwise false lets the host handle it.
        if (navDrawerLayout.isDrawerOpen(navDrawerBlock)) {
            navDrawerLayout.closeDrawers();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initUI() {
        calculateWidth();
    }

    @Override
    public void updateUI() {
        // The order matters: initItemsUI recreates the rows, updateItemsUI then styles them, and
        // the statistics request comes last so its counters apply to the new rows.
        updateHeader();
        initItemsUI();
        initCompanyLogoUI();
        updateItemsUI(curPosition);
        presenter.requestListStats();
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     */
    public void initialize(DrawerLayout drawerLayout, Toolbar toolbar) {
        navDrawerLayout = drawerLayout; // Set up the drawer.
        // Draws the shadow on the start edge, the side the drawer opens from.
        navDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        initializeToggle(toolbar);
    }

    public void initializeToggle(Toolbar toolbar) {

        navDrawerToggle = new ActionBarDrawerToggle(
                getActivity(), navDrawerLayout, toolbar,
                0, 0) {
            @Override
            public void onDrawerClosed(View drawerView) {
                navDrawerListener.onNavDrawerClosed();
                // If the drawer closes while the locations list is showing, the menu is restored
                // at full alpha and the switcher flipped back, so the next opening starts on the
                // menu.
                if (isLocationView == true) { // show account view
                    navDrawerMainView.setVisibility(View.VISIBLE);
                    navDrawerMainView.setAlpha(1f);

                    navDrawerLocationView.setVisibility(View.GONE);
                    headerSwitcher.showNext();
                    isLocationView = false;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                navDrawerListener.onNavDrawerOpened();
            }
        };

        // The icon color comes from a SmartSpaceToolbar's own color resource, otherwise from
        // primary_alt.
        int color = getContext().getResources().getColor(
                toolbar instanceof SmartSpaceToolbar
                        ? ((SmartSpaceToolbar)toolbar).getIconColorRes() : R.color.primary_alt);

        // A badged arrow replaces the toggle's default icon so onListStatsUpdated can switch a
        // badge on it.
        navDrawerIcon = new BadgedDrawerArrowDrawable(getActivity(), color);
        navDrawerToggle.setDrawerArrowDrawable(navDrawerIcon);

        navDrawerLayout.addDrawerListener(navDrawerToggle);

        // Matches the arrow icon to the drawer's current open or closed state.
        navDrawerToggle.syncState();
    }

    public void updateVisibility() {
        // Toggles the drawer: closes it when open, otherwise opens it.
        if (navDrawerLayout.isDrawerOpen(navDrawerBlock)) {
            navDrawerLayout.closeDrawers();
        }else {
            navDrawerLayout.openDrawer(navDrawerBlock);
        }
    }

    private void initCompanyLogoUI() {
        // The logo appears only for an authorized account that has one; in every other case it is
        // hidden.
        if (account.isAuthorized() && account.hasManagementCompanyLogo()) {
            companyLogoView.setVisibility(View.VISIBLE);
            imageLoader.display(account.getManagementCompanyLogo(), companyLogoView);
        } else {
            companyLogoView.setVisibility(View.GONE);
        }
    }

    public void updateHeader() {
        if(AndroidUtils.isProdom()){
            initLocationUI();
        }else{
            initAccountUI();
        }
    }

    public void initLocationUI() {
        // Location mode needs a current location; without one the switcher is hidden, the header
        // click is cleared and the account title is shown.
        UserLocation curLocation = presenter.getMyLocationsUnit().getCurLocation();
        if(curLocation != null) {

            // The animations are created on the first call only, and later header rebuilds reuse
            // them.
            if(headerSwitcher.getInAnimation() == null || headerSwitcher.getOutAnimation() == null){
                // set rotation animation to the switcher
                Animation in = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                in.setDuration(200);

                Animation out = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                out.setDuration(200);

                headerSwitcher.setInAnimation(in);
                headerSwitcher.setOutAnimation(out);
            }

            // A tap crossfades the menu. With isLocationView false, the menu fades to 0; at the
            // end the flag becomes true, the menu is set GONE and the locations stay VISIBLE. A
            // second tap fades the menu back to 1 and reverses this.
            navDrawerHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    navDrawerMainView.animate()
                            .alpha(isLocationSelection() ? 1f : 0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    navDrawerLocationView.setVisibility(View.VISIBLE);
                                    navDrawerMainView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    isLocationView = !isLocationSelection();

                                    if (isLocationSelection()) {
                                        navDrawerMainView.setVisibility(View.GONE);
                                        navDrawerLocationView.setVisibility(View.VISIBLE);
                                    } else {
                                        navDrawerMainView.setVisibility(View.VISIBLE);
                                        navDrawerLocationView.setVisibility(View.GONE);
                                    }

                                }
                            });

                    // The switcher flips at once, in parallel with the fade.
                    headerSwitcher.showNext();
                }
            });

            headerSwitcher.setVisibility(View.VISIBLE);
            updateLocationUI();

            btnLocationsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLocationsActivity.start(getActivity(), "smartbc.prodom.ui.activity.ACTION_EDIT");
                    // The drawer is open when this button is tapped, so updateVisibility closes
                    // it.
                    updateVisibility();
                }
            });

            // Rebinds the adapter and its layout manager on every header rebuild, then sets the
            // click callback.
            navLocationAdapter.setData(presenter.getMyLocationsUnit());
            locationRecycler.setAdapter(navLocationAdapter);
            locationRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            navLocationAdapter.setOnItemClickListener(locationClickCallback);
        } else {
            headerSwitcher.setVisibility(View.GONE);
            navDrawerHeaderView.setOnClickListener(null);
            initAccountUI();
        }
    }

    private void updateLocationUI() {
        // Assumes a current location exists; initLocationUI calls this only after its null check,
        // and the click callback sets one first.
        headerTitleView.setText(presenter.getMyLocationsUnit().getCurLocation().getFullName());
    }

    public Boolean isLocationSelection(){
        return isLocationView;
    }

    /**
     * Picking a location makes it current, switches to ACTIONS, toggles the drawer, refreshes the
     * title and list, and stores the location id so the choice persists.
     */
    CallbackHandler<UserLocation> locationClickCallback = new CallbackHandler<UserLocation>() {
        @Override
        public void callback(UserLocation item) {
            presenter.getMyLocationsUnit().setCurLocation(item);
            select(NavPosition.ACTIONS, null);
            updateVisibility();
            updateLocationUI();
            navLocationAdapter.notifyDataSetChanged();

            accountStorage.get().putSelectedLocation(item.getId());
        }
    };

    public void initAccountUI() {
        if(account.isAuthorized()){
            // An authorized account with an empty full name shows the app name instead.
            headerTitleView.setText(!StringUtils.isEmpty(account.getFullName()) ? account.getFullName() : getString(R.string.app_name));
        } else{
            headerTitleView.setText(R.string.title_guest);
        }
    }

    private void initItemsUI() {
        // Rows are rebuilt from scratch on each update, so repeated updateUI calls never duplicate
        // them.
        navDrawerItemsParentView.removeAllViews();

        for (NavPosition navPos : presenter.getItemsMenuByRole()) {
            add(navPos);
        }
    }

    private void updateItemsUI(NavPosition curPosition) {
        Context context = navDrawerItemsParentView.getContext();
        for (int i = 0; i < navDrawerItemsParentView.getChildCount(); i++) {
            View view = navDrawerItemsParentView.getChildAt(i);
            // Each row's tag holds its position name, and the presenter turns it back into a
            // NavPosition.
            NavPosition viewPosition = presenter.getPosition(view.getTag().toString());
            boolean isSelected = viewPosition == curPosition;

            View bg = view.findViewById(org.zalvelix.smartbc.R.id.bg);
            // Every row gets the same background; only the alpha of the title and icon marks the
            // selected row.
            bg.setBackgroundColor(ContextCompat.getColor(context, R.color.nav_drawer_background));

            View title = view.findViewById(R.id.title);
            title.setAlpha(presenter.getNavPositionAlpha(context, isSelected));

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            icon.setImageResource(presenter.getItemDrawableId(viewPosition));
            icon.setAlpha(presenter.getNavPositionAlpha(context, isSelected));
        }
    }

    private void updateItemsCounters() {
        for (int i = 0; i < navDrawerItemsParentView.getChildCount(); i++) {
            View view = navDrawerItemsParentView.getChildAt(i);
            View counter = view.findViewById(R.id.counter);
            NavPosition viewPosition = presenter.getPosition(view.getTag().toString());

            // Counters are hidden by default, and only the EVENTS_FEED and ACCOUNT rows can show
            // one, each from its own flag.
            int visibility = View.GONE;
            if(issuesCounters != null) {
                switch (viewPosition) {
                    case EVENTS_FEED:
                        if (issuesCounters.hasImportantEvents()) {
                            visibility = View.VISIBLE;
                        }
                        break;
                    case ACCOUNT:
                        if (issuesCounters.hasUnseenItems()) {
                            visibility = View.VISIBLE;
                        }
                        break;
                }
            }
            counter.setVisibility(visibility);
        }
    }

    /**
     * Adds a navigation drawer item for the given position
     */
    private void add(final NavPosition navPosition) {
        Context context = navDrawerItemsParentView.getContext();
        View view = View.inflate(context, R.layout.row_nav_drawer, null);
        // The tag stores the enum name so updateItemsUI and updateItemsCounters can recover the
        // position from the view.
        view.setTag(navPosition.name());

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(presenter.getItemDrawableId(navPosition));
        icon.setAlpha(presenter.getNavPositionAlpha(context, false));

        int textRes = presenter.getItemStringResource(navPosition);

        // A resource id of 0 means no title text, and the layout's own text stays.
        if (textRes != 0) {
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(textRes);
        }
        View title = view.findViewById(R.id.title);
        title.setAlpha(presenter.getNavPositionAlpha(context, false));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected only closes the drawer.
                if (curPosition == navPosition) {
                    navDrawerLayout.closeDrawers();
                    return;
                }
                select(navPosition, null);
            }
        });
        navDrawerItemsParentView.addView(view);
    }

    public void initMyLocations(MyLocationsUnit myLocations){
        // Stores the locations unit and rebuilds the UI so the header can switch to location mode.
        presenter.setMyLocationsUnit(myLocations);
        updateUI();
    }

    public final void select(NavPosition navPosition, Object translationObject) {
        presenter.setTranslationObject(translationObject);

        // The drawer closes on every selection, including the two demo positions that return early
        // below.
        navDrawerLayout.closeDrawers();

        // The demo positions open activities and leave curPosition and the row highlight
        // unchanged.
        if(NavPosition.FIELDS_DEMO == navPosition) {
            startActivity(new Intent(getContext(), FieldsDemoFragmentActivity.class));
            return;
        }

        if(NavPosition.FEATURES_DEMO == navPosition) {
            _IssueActivity.startForResult(getActivity(), 163928L, true, IssueMode.INBOX);
            return;
        }

        curPosition = navPosition;

        int elevationResId = presenter.getElevationResId(navPosition);
        // An elevation resource id of 0 means a flat toolbar.
        if (elevationResId != 0) {
            setToolbarElevation(getResources().getDimension(elevationResId));
        } else {
            setToolbarElevation(0);
        }

        // notify the main callbacks of the position change
        Fragment targetFragment = presenter.getTargetFragmentBy(navPosition);
        // With no target fragment, curPosition is still updated, but the listener is not called
        // and the rows are not restyled.
        if (targetFragment != null) {
            String title = "";
            int titleResId = presenter.getItemStringResource(navPosition);
            if (titleResId != 0) {
                title = getString(titleResId);
            }
            navDrawerListener.onNavDrawerItemSelected(navPosition, targetFragment, title);

            updateItemsUI(navPosition);
        }
    }

    /**
     * Calculates the width of the drawer based on the width of the screen.
     */
    private void calculateWidth() {
        // The width is the smaller of the fixed dimension and the screen width minus the toolbar
        // height; with a 1080 px screen, a 168 px toolbar and a 960 px fixed width, the maximum is
        // 912, so 912 is used.
        int fixedDrawerWidth = getResources().getDimensionPixelSize(R.dimen.nav_drawer_width);
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int actionBarSize = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        int maxDrawerWidth = screenWidth - actionBarSize;
        ViewGroup.LayoutParams params = navDrawerBlock.getLayoutParams();
        params.width = maxDrawerWidth > fixedDrawerWidth ? fixedDrawerWidth : maxDrawerWidth;
        navDrawerBlock.setLayoutParams(params);
    }

    @Override
    public void onListStatsError() {
        // An error hides every counter but leaves the drawer icon badge as it was.
        issuesCounters = null;
        updateItemsCounters();
    }

    @Override
    public void onListStatsUpdated(ListsStats issuesCounters) {
        this.issuesCounters = issuesCounters;
        updateItemsCounters();
        // The badge shows when there are important events or unseen items.
        navDrawerIcon.enableBadge(issuesCounters.hasImportantEvents() || issuesCounters.hasUnseenItems());
    }

    @Override
    public void onSignedIn(IAccount account) {
        // Re-injection replaces the presenter, so the old presenter's locations unit is handed to
        // the new one. This path refreshes the push token, while onUpdated rebuilds the UI
        // instead.
        MyLocationsUnit locationsUnit = presenter.getMyLocationsUnit();
        prepareFragmentComponent().inject(this);
        presenter.setMyLocationsUnit(locationsUnit);
        presenter.updatePushToken();
    }

    @Override
    public void onUpdated(IAccount account) {
        MyLocationsUnit locationsUnit = presenter.getMyLocationsUnit();
        prepareFragmentComponent().inject(this);
        presenter.setMyLocationsUnit(locationsUnit);
        updateUI();
    }

    @Override
    public void onSignedOut() {
    }
}
