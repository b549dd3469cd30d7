/*
 * Builds the account screen: a toolbar, a tab bar and a pager of issue lists chosen by the
 * signed-in account's roles, or a settings fragment in place of the tabs when the account is
 * unauthorized or has none of the responsible, executive or manager roles. initUI runs from
 * onActivityCreated after the mode argument is read, picks the layout branch, fills the pager and
 * selects the requested page. Unseen-issue counters and the accidents menu item come from a stats
 * use case run on the executor. Its result returns through LocalHandler into issuesCounters, which
 * onResume, updateTabCounters and onPrepareOptionsMenu all read.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.AccountCallback;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.ListsStats;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.ui.SettingsMode;
import org.zalvelix.smartbc.ui.UiFragmentHandler;
import org.zalvelix.smartbc.ui.activity.IssueListActivity;
import org.zalvelix.smartbc.ui.activity.SettingsActivity;
import org.zalvelix.smartbc.ui.adapter.pager.AccountTabPagerAdapter;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;

import ru.sbcs.prodom.R;

public class AccountTabsFragment
        extends AbstractSmbcFragment
        implements AccountCallback {

    @Inject
    UseCaseExecutor useCaseExecutor;
    @Inject
    Provider<GetListsStatsUseCase> getListStatsProvider;
    @Inject
    NotificationHelper notificationHelper;

    @Inject
    IAccount account;
    @Inject
    AccountChangedListener accountChangedListener;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SmartSpaceToolbar toolbar;

    private IssueMode currentListType;
    private LocalHandler handler;
    private AccountTabPagerAdapter pagerAdapter;

    private ListsStats issuesCounters = null;
    /**
     * Only tabs whose mode is in this set can show an unseen counter; IN_PROCESS and OFFICE tabs
     * never do, whatever the stats say.
     */
    private final Set<IssueMode> availableTabCounters = new HashSet<IssueMode>() {{
        add(IssueMode.INBOX);
        add(IssueMode.ON_REVIEW);
    }};

    public AccountTabsFragment() {
    }

    /**
     * Stores the starting mode in the arguments under the same key processExtraData reads, so the
     * value is still there when the framework recreates the fragment from its arguments.
     */
    public static AccountTabsFragment createInstance(IssueMode initialIssueMode) {
        AccountTabsFragment accountTabsFragment = new AccountTabsFragment();
        Bundle args = new Bundle();
        args.putSerializable("org.zalvelix.EXTRA_ISSUE_MODE", initialIssueMode);
        accountTabsFragment.setArguments(args);
        return accountTabsFragment;
    }

    protected void processExtraData() {
        if (getArguments() != null) {
            // Stays null when no mode was passed; initUI then leaves the pager on its first page.
            currentListType = (IssueMode) getArguments().getSerializable("org.zalvelix.EXTRA_ISSUE_MODE");
        }
    }

    @Override
    public void onAttach(Context activity) {
        getFragmentComponent().inject(this);

        super.onAttach(activity);

        // The handler keeps a reference to this fragment and is passed with every counters request
        // in loadIssueCounters.
        handler = new LocalHandler(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_viewpager, container, false);
        toolbar = (SmartSpaceToolbar) view.findViewById(R.id.toolbar);
        viewPager = (ViewPager) view.findViewById(org.zalvelix.smartbc.R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(org.zalvelix.smartbc.R.id.tab_bar);

        // Registration here is paired with removal in onDestroyView, so onUpdated is reached only
        // while the view exists.
        accountChangedListener.addListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The argument must be read before initUI, which uses currentListType to pick the starting
        // page.
        processExtraData();
        initUI(getView());
    }

    protected void initUI(View rootView) {
        pagerAdapter = new AccountTabPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);
        // There are at most three pages (INBOX, IN_PROCESS, ON_REVIEW), so a limit of three on
        // each side keeps every page created while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // An authorized account with any of the three roles gets the tabs; an authorized account
        // with none of them, or an unauthorized one, gets only the settings fragment.
        if (account.isAuthorized() && (account.isResponsible() || account.isExecutive() || account.isManager())) {
            initPageFragmentsByRole();
        } else if (account.isAuthorized()) {
            initFragmentWithoutRole();
        } else {
            initFragmentWithoutAccount();
        }

        if (currentListType != null) {
            int pagePosition = pagerAdapter.getItemPosition(currentListType);
            // Any position at or below zero, including a negative value from the adapter, selects
            // the first page; for example -1 becomes 0 and 2 stays 2.
            viewPager.setCurrentItem(pagePosition <= 0 ? 0 : pagePosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when isUiSafe reports false, before even the superclass sees the result.
        if (!isUiSafe()) return;
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded by hand. While the pager is shown they go to the current page;
        // otherwise they go to whatever the child fragment manager holds in
        // content_frame_tabs.
        if (viewPager.getVisibility() == View.VISIBLE) {
            // Guards against a current index past the end of the adapter, for example index 2 with
            // only 2 pages.
            if (pagerAdapter.getCount() > viewPager.getCurrentItem()) {
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentById(org.zalvelix.smartbc.R.id.content_frame_tabs);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counters are refreshed on resume only after a load has succeeded; the first load comes
        // from initPageFragmentsByRole, and onRequestError sets this back to null.
        if (issuesCounters != null) {
            loadIssueCounters();
        }
    }

    @Override
    public void onDestroyView() {
        accountChangedListener.removeListener(this);
        super.onDestroyView();
    }

    private void setSubtitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
    }

    private void initFragmentWithoutAccount() {
        // Differs from initFragmentWithoutRole only in clearing the toolbar subtitle.
        setSubtitle(null);
        setHasOptionsMenu(false);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        showSettingsFragment();
    }

    private void initFragmentWithoutRole() {
        setHasOptionsMenu(false);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        showSettingsFragment();
    }

    private void showSettingsFragment() {
        // The settings fragment goes into content_frame_tabs, which is where onActivityResult
        // looks for a recipient while the pager is hidden.
        getChildFragmentManager().beginTransaction().replace(org.zalvelix.smartbc.R.id.content_frame_tabs, new SettingsFragment()).commit();
    }

    private void initPageFragmentsByRole() {
        setHasOptionsMenu(true);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        setSubtitle(account.getFullName(false));

        // Page sets by role: responsible gives INBOX, IN_PROCESS and ON_REVIEW, and this takes
        // precedence over manager; manager alone gives INBOX and OFFICE; executive alone gives
        // just INBOX.
        ArrayList<IssueMode> pages = new ArrayList<>();
        if (account.isResponsible() || account.isExecutive() || account.isManager()) {
            pages.add(IssueMode.INBOX);
        }
        if (account.isResponsible()) {
            pages.add(IssueMode.IN_PROCESS);
            pages.add(IssueMode.ON_REVIEW);
        } else if (account.isManager()) {
            pages.add(IssueMode.OFFICE);
        }

        if (pages.size() == 3) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = getResources().getDisplayMetrics().density;
            // Screen width in density-independent pixels: 1080 px at density 3.0 is 360 dp, which
            // still counts as narrow and makes the three tabs scrollable, while 1440 px at 3.0 is
            // 480 dp and gives fixed, filled tabs.
            float dpWidth = displayMetrics.widthPixels / density;

            if (dpWidth <= 360) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
        } else if (pages.size() == 2) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // A single tab is shown scrollable with a zero-height selection indicator.
            tabLayout.setSelectedTabIndicatorHeight(0);
        }

        // Pages are set before setCustomTabs, which reads each tab's title from the adapter, and
        // before loadIssueCounters, whose result updateTabCounters maps to tabs through the
        // adapter's modes.
        pagerAdapter.setPages(pages);
        setCustomTabs();
        loadIssueCounters();
    }

    private void setCustomTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Every tab gets its custom view here; updateTabCounters later looks up the counter
            // views inside getCustomView and needs this view to exist.
            tab.setCustomView(R.layout.tab_view_account);
            View view = tab.getCustomView();
            TextView titleTextView = (TextView) view.findViewById(R.id.title_text_view);
            TextView subtitleTextView = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.subtitle_text_view);
            View counterLayout = view.findViewById(org.zalvelix.smartbc.R.id.counter_layout);

            // Counter and subtitle start hidden; updateTabCounters reveals the counter once stats
            // arrive.
            counterLayout.setVisibility(View.GONE);
            String title = pagerAdapter.getPageTitle(i).toString();
            subtitleTextView.setVisibility(View.GONE);
            titleTextView.setText(title);

            // With one tab, the tab's parent layout gets a left padding equal to the difference of
            // two dimensions, for example 72 px minus 16 px gives 56 px.
            if (tabLayout.getTabCount() == 1) {
                LinearLayout parentLayout = (LinearLayout) view.getParent();
                int paddingLeft = getResources().getDimensionPixelSize(R.dimen.toolbar_text_padding_left) -
                        getResources().getDimensionPixelSize(R.dimen.tab_content_margin);
                parentLayout.setPadding(paddingLeft, 0, 0, 0);
            }
        }
    }

    private boolean isCountersAvailableForMode(IssueMode mode) {
        // True only when stats are loaded, the mode is in availableTabCounters, stats exist for it
        // and its unseen count is positive; INBOX with 0 unseen or IN_PROCESS with 5 unseen both
        // give false.
        return issuesCounters != null && availableTabCounters.contains(mode) &&
                issuesCounters.getIssueStatsByMode(mode) != null &&
                issuesCounters.getIssueStatsByMode(mode).getUnseen() > 0;
    }

    private void updateTabCounters() {
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            View tabView = tab.getCustomView();
            // The tab index is used as the adapter position, so the mode here is that of the page
            // the tab was built from.
            IssueMode mode = pagerAdapter.getIssueModeAt(index);
            if (isCountersAvailableForMode(mode)) {
                tabView.findViewById(org.zalvelix.smartbc.R.id.counter_layout).setVisibility(View.VISIBLE);
                ((TextView) tabView.findViewById(org.zalvelix.smartbc.R.id.counter_text_view)).setText(String.valueOf(issuesCounters.getIssueStatsByMode(mode).getUnseen()));
            } else {
                tabView.findViewById(org.zalvelix.smartbc.R.id.counter_layout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_account, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items are hidden first and then shown only as their conditions allow, so each call
        // rebuilds their visibility from the current counters and account.
        menu.findItem(org.zalvelix.smartbc.R.id.menu_accidents).setVisible(false);
        menu.findItem(org.zalvelix.smartbc.R.id.menu_issue_resolved).setVisible(false);

        if (account.isAuthorized()) {
            // The accidents item needs a responsible account and at least one accident in the
            // loaded stats, so it stays hidden until a counters load succeeds.
            if (issuesCounters != null && issuesCounters.getAccidentStats() != null &&
                    issuesCounters.getAccidentStats().getTotal() > 0 && account.isResponsible()) {
                menu.findItem(org.zalvelix.smartbc.R.id.menu_accidents).setVisible(true);
            }
            if (account.isResponsible() || account.isExecutive() || account.isManager()) {
                menu.findItem(org.zalvelix.smartbc.R.id.menu_issue_resolved).setVisible(true);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == org.zalvelix.smartbc.R.id.menu_settings) {
            SettingsActivity.start(getActivity(), SettingsMode.DEFAULT);
            return true;
        } else if (item.getItemId() == org.zalvelix.smartbc.R.id.menu_issue_resolved) {
            Assert.True(account.isAuthorized(), "Account should be initiated at this point");
            // A picker always gets RESOLVED; otherwise a manager gets OFFICE_CLOSED and anyone
            // else gets RESOLVED.
            if (account.isPicker()) {
                IssueListActivity.start(getActivity(), IssueMode.RESOLVED);
            } else {
                IssueListActivity.start(getActivity(), account.isManager() ? IssueMode.OFFICE_CLOSED : IssueMode.RESOLVED);
            }
            return true;
        } else if (item.getItemId() == org.zalvelix.smartbc.R.id.menu_accidents) {
            IssueListActivity.start(getActivity(), IssueMode.ACCIDENT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRequestError(Exception error) {
        Log.ec(error);
        // Clearing the stats hides every tab counter and also stops onResume from reloading them.
        issuesCounters = null;
        updateTabCounters();
    }

    private void onRequestCompleted(ListsStats listsStats) {
        issuesCounters = listsStats;
        updateTabCounters();
        // Invalidating the menu re-runs onPrepareOptionsMenu, so the accidents item can appear now
        // that accident stats are known.
        getActivity().invalidateOptionsMenu();
    }

    private void loadIssueCounters() {
        if (account.isAuthorized()) {
            // Each load takes a fresh use case from the provider; for an unauthorized account no
            // request is sent and the counters stay as they were.
            useCaseExecutor.submit(getListStatsProvider.get(), NoRequestValues.NO_VALUES, handler);
        }
    }

    @Override
    public void onSignedIn(IAccount account) {

    }

    @Override
    public void onUpdated(IAccount account) {
        // Fields are injected again before the subtitle is set from the account passed in.
        getFragmentComponent().inject(this);
        setSubtitle(account.getFullName(false));
    }

    @Override
    public void onSignedOut() {

    }

    /**
     * Static nested class that reaches the fragment only through host(); onException and onSuccess
     * hand results to the base class with sendError and sendSuccess, and handleError and
     * handleSuccess pass them on to the fragment's handlers.
     */
    private static class LocalHandler
            extends UiFragmentHandler<AccountTabsFragment>
            implements ExceptionCallback<ListsStats> {

        private LocalHandler(AccountTabsFragment hostFragment) {
            super(hostFragment);
        }

        @Override
        protected void handleError(Exception e) {
            host().onRequestError(e);
        }

        @Override
        protected void handleSuccess(Object result) {
            host().onRequestCompleted((ListsStats) result);
        }

        @Override
        public void onException(Exception error) {
            sendError(error);
        }

        @Override
        public void onSuccess(ListsStats result) {
            sendSuccess(result);
        }
    }
}
