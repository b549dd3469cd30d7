/*
 * Shows a paged list of issues for one IssueMode, with filtering by type, location and date, and a
 * search that matches issue ids typed as digits. obtainDataFromSrv takes an offset and limit and
 * picks the interactor call for the mode. The reply goes through the shared
 * GetIssuesHandlerCallback into onPostObtainDataFromSrvExecute together with the upload flag. The
 * filter screen's result under request code 600 rebuilds the filter fields and triggers onRefresh,
 * and the snackbar reset action clears them the same way. Only OFFICE_CLOSED and RESOLVED inflate
 * the filter menu and pass filters and search ids to the server.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.IssueFilterActivity;
import org.zalvelix.smartbc.ui.adapter.IssueAdapter;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.UIUtils;

import ru.sbcs.prodom.R;

public class IssuesFragment extends AbstractSearchFragment<Issue> {
    /**
     * Bundle key under which createInstance stores the mode and processExtraData reads it back.
     */
    public static String EXTRA_ISSUE_MODE = "extra.issue.mode";

    /**
     * Package-private so IssuesFragment_MembersInjector can assign it during onAttach.
     */
    IssuesFragmentInteractor issuesInteractor;
    IAccount account;

    private IssueMode issueMode;
    /**
     * A null array means that filter is off; issueIdsSearchFilter is null when the search text
     * yields no ids.
     */
    private long[] issueTypeIdsFilter, locationIdsFilter, issueIdsSearchFilter;
    private Date dateFromFilter, dateToFilter;
    /**
     * Only passed back to the filter screen with the filters they describe.
     */
    private String issueTypesDescription, locationsDescription;

    /**
     * One instance serves every request, so it carries the upload flag of the most recent request.
     */
    private GetIssuesHandlerCallback getIssuesHandlerCallback;

    @Override
    public void onAttach(Context activity) {
        getFragmentComponent().inject(this);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issues, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Created before the first load because obtainDataFromSrv hands it to each request.
        getIssuesHandlerCallback = new GetIssuesHandlerCallback();
        tryToObtainDataFromSrv(false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results arriving while the UI is unsafe are dropped without reaching the base class.
        if (!isUiSafe()) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // 300/301: issue view closed with a changed status; 600: issue filter screen
        if (300 == requestCode && 301 == resultCode) {
            onRefresh();
        } else if (600 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                recalculateFilters(data);
                // Shows the reset snackbar only when a filter is set; nothing here hides it
                // otherwise.
                updateSnackBarVisibility();
            }
        }
    }

    @Override
    protected void processExtraData() {
        Bundle args = getArguments();
        issueMode = (IssueMode) args.getSerializable(EXTRA_ISSUE_MODE);
        Assert.True(issueMode != null, "Issue mode should be initiated at this point");
        Log.d("Loaded extra data from intent: issueMode=" + issueMode);
    }

    public static IssuesFragment createInstance(IssueMode issueMode) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ISSUE_MODE, issueMode);
        IssuesFragment fragment = new IssuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        initFiltersUI();
    }

    @Override
    protected void initAdapter() {
        // The adapter needs the mode and account, so processExtraData and injection must already
        // have run.
        adapter = IssueAdapter.createInstance(getActivity(), issueMode, account);
    }

    private void initFiltersUI() {
        getView().findViewById(org.zalvelix.smartbc.R.id.btn_search_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterBtnClicked();
            }
        });
    }

    @Override
    protected void enableSearchMode() {
        super.enableSearchMode();
        setScreenHint(R.string.hint_issue_search);
    }

    @Override
    protected void disableSearchMode() {
        super.disableSearchMode();
        // With no connection the empty-list hint asks the user to retry instead of saying the list
        // is empty.
        int resHint = hasInternetConnection()
                ? R.string.hint_empty_issues_my
                : R.string.error_no_internet_try_again_later;
        setScreenHint(resHint);
        // Dropping the ids means later loads outside search mode are not narrowed by the last
        // search.
        clearSearchFilter();
    }

    protected void updateSnackBarVisibility() {
        // Search ids are not counted here, so only type, location or date filters bring up the
        // snackbar.
        boolean show = existFilters();
        if (show) {
            String message = getString(R.string.snackBar_txt_filter_active);
            String actionTitle = getString(R.string.snackBar_action_reset);
            View.OnClickListener actionClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null clears every filter and reloads.
                    recalculateFilters(null);
                }
            };
            showSnackbar(message, actionTitle, actionClickListener, 0);
        }
    }

    @Override
    protected void obtainDataFromSrv(final String searchPattern, int offset, int limit, boolean isNeedPopulate, boolean isUploadMode) {
        // In search mode the ids are rebuilt from the current text; text without digits stops the
        // refresh with a hint and sends no request.
        if (inSearchMode()) {
            recalculateSearchFilter();
            if (!existSearchFilter()) {
                Log.i("Interrupted issues searching: There is no filters");
                onStopRefresh(R.string.hint_issue_search);
                return;
            }
        }

        Log.i((inSearchMode() ? "Searching" : "Obtaining") + " issues from srv");
        // Set before the request is posted so the reply is handled as a page append or a fresh
        // list.
        getIssuesHandlerCallback.setInUploadMode(isUploadMode);
        WeakSmbcHandler handler = new WeakSmbcHandler(getIssuesHandlerCallback);
        // Only OFFICE_CLOSED and RESOLVED send the filters and search ids; the other modes request
        // the same page whatever is set.
        switch (issueMode) {
            case INBOX:
                issuesInteractor.postGetInboxIssues(offset, limit, handler);
                break;
            case OFFICE:
                issuesInteractor.postGetOfficeProgressIssues(offset, limit, handler);
                break;
            case OFFICE_CLOSED:
                issuesInteractor.postGetOfficeClosedIssues(offset, limit, issueIdsSearchFilter,
                        issueTypeIdsFilter, locationIdsFilter, dateFromFilter, dateToFilter, handler);
                break;
            case IN_PROCESS:
                issuesInteractor.postGetInProgressIssues(offset, limit, handler);
                break;
            case ON_REVIEW:
                issuesInteractor.postGetOnCheckIssues(offset, limit, handler);
                break;
            case RESOLVED:
                issuesInteractor.postGetResolvedIssues(offset, limit, issueIdsSearchFilter,
                        issueTypeIdsFilter, locationIdsFilter, dateFromFilter, dateToFilter, handler);
                break;
            case ACCIDENT:
                issuesInteractor.postGetAccidentIssues(offset, limit, handler);
                break;
            default:
                // A mode with no branch ends the refresh with a loading error.
                onStopRefresh(R.string.snackBar_failed_loading_data);
                Log.ec("unsupported issueMode: " + issueMode);
        }
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(List<Issue> data, boolean isUploadMode) {
        super.onObtainDataFromSrvSucceeded(data, isUploadMode);
        // An empty search shows a search-specific hint; otherwise the empty text depends on the
        // mode.
        if (inSearchMode())
            onStopRefresh(R.string.hint_empty_issue_search);
        else {
            int issueEmptyListResId = UIUtils.getEmptyListResId(issueMode);
            onStopRefresh(issueEmptyListResId, R.drawable.ic_empty_list_issue);
        }
    }

    /************************************** Filters *******************************************************************/
    private boolean existFilters() {
        // Any one of the four being set counts as an active filter.
        return issueTypeIdsFilter != null
                || locationIdsFilter != null
                || dateFromFilter != null
                || dateToFilter != null;
    }

    private boolean existSearchFilter() {
        return issueIdsSearchFilter != null;
    }

    private void clearFilters() {
        issueTypeIdsFilter = null;
        locationIdsFilter = null;
        dateFromFilter = null;
        dateToFilter = null;
        issueTypesDescription = null;
        locationsDescription = null;
    }

    private void clearSearchFilter() {
        issueIdsSearchFilter = null;
    }

    private void recalculateFilters(Intent data) {
        // Clearing first makes a null intent a full reset, and extras missing from the intent stay
        // null.
        clearFilters();
        if (data != null) {
            issueTypeIdsFilter = data.getLongArrayExtra("extra.filter.ids.issueTypes");
            locationIdsFilter = data.getLongArrayExtra("extra.filter.ids.locations");
            dateFromFilter = (Date) data.getSerializableExtra("extra.filter.date.from");
            dateToFilter = (Date) data.getSerializableExtra("extra.filter.date.to");
            issueTypesDescription = data.getStringExtra("extra.filter.description.issueTypes");
            locationsDescription = data.getStringExtra("extra.filter.description.locations");
            Log.i("Recalculated filters: issueTypeIds=" + Arrays.toString(issueTypeIdsFilter)
                    + "; locationIds=" + Arrays.toString(locationIdsFilter)
                    + "; dateFrom=" + dateFromFilter
                    + "; dateTo=" + dateToFilter);
        }
        // Always reloads, whether filters were set or reset.
        onRefresh();
    }

    private void recalculateSearchFilter() {
        clearSearchFilter();
        // Non-digits become separators, so "#12, 34 12" becomes "12 34 12" and yields ids {12, 34}
        // in HashSet order. A digit run beyond long range is skipped.
        String searchPattern = getSearchText().replaceAll("\\D+", " ").trim();
        if (!StringUtils.isEmpty(searchPattern)) {
            // The HashSet drops repeated ids, so the array is sized to the distinct values.
            HashSet<String> searchValues = new HashSet(Arrays.asList(searchPattern.split(" ")));
            if (!searchValues.isEmpty()) {
                issueIdsSearchFilter = new long[searchValues.size()];
                int i = 0;
                for (String searchValue : searchValues) {
                    try {
                        long id = Long.parseLong(searchValue.trim());
                        issueIdsSearchFilter[i++] = id;
                    } catch (NumberFormatException e) {
                        Log.i("Skipped issueId search value out of range: " + searchValue);
                    }
                }
                // Trims to the ids that parsed. For example, "99999999999999999999 5" gives two
                // values, one fails to parse, i = 1 and the filter becomes [5]; with none parsed
                // it is null.
                issueIdsSearchFilter = i > 0 ? Arrays.copyOf(issueIdsSearchFilter, i) : null;
            }
            Log.i("Recalculated issueIds search filter: " + Arrays.toString(issueIdsSearchFilter));
        }
    }

    /************************************* Menu ***********************************************************************/
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The filter menu is inflated only for the two modes whose requests accept filters.
        boolean allowFilters = IssueMode.OFFICE_CLOSED == issueMode || IssueMode.RESOLVED == issueMode;
        if (allowFilters)
            getActivity().getMenuInflater().inflate(R.menu.menu_issue_list_search_w_filters, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == org.zalvelix.smartbc.R.id.menu_filter) {
            onFilterBtnClicked();
            return true;
        } else if (itemId == org.zalvelix.smartbc.R.id.menu_search) {
            enableSearchMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onFilterBtnClicked() {
        Log.d("On closed issues 'Filter' button clicked");
        // Opens the filter screen with the current filters and their descriptions.
        IssueFilterActivity.launch(getActivity(), issueTypeIdsFilter, locationIdsFilter, dateFromFilter,
                dateToFilter, issueTypesDescription, locationsDescription);
    }


    /**
     * Adapts request replies to onPostObtainDataFromSrvExecute, passing null as the first argument
     * and the stored upload flag.
     */
    private class GetIssuesHandlerCallback implements WeakSmbcHandlerCallback<List<Issue>> {
        boolean inUploadMode;

        public void setInUploadMode(boolean uploadMode) {
            inUploadMode = uploadMode;
        }

        @Override
        public void onRequestError(Exception error) {
            onPostObtainDataFromSrvExecute(null, null, error, inUploadMode);
        }

        @Override
        public void onRequestCompleted(List<Issue> result) {
            onPostObtainDataFromSrvExecute(null, result, null, inUploadMode);
        }
    }
}
