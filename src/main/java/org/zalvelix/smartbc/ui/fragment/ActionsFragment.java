/*
 * Shows a grid of actions for one leaf location, loaded through a use case on the executor, with
 * pull-to-refresh for reloading. Arguments from createInstance give the location and tab index;
 * onViewCreated reads them, rejects a location that has children and sends the first request.
 * Results come back through LocalHandler to onRequestCompleted or onRequestError, and both report
 * the tab index to the ActionsTabCallback. Tapping a grid item records analytics and opens the
 * screen that matches the action's type.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.Activity;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.UiFragmentHandler;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.interfaces.ActionsTabCallback;
import org.zalvelix.smartbc.ui.widget.ActionsGridLayout;
import org.zalvelix.smartbc.ui.widget._PullToRefreshLayout;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

public class ActionsFragment extends AbstractSmbcFragment {
    @Inject UseCaseExecutor useCaseExecutor;
    @Inject Provider<GetActionsUseCase> getActionsUseCase;
    @Inject Analytics analytics;

    private LocalHandler handler;

    private Location location;
    private int tabIndex;

    private ActionsGridLayout actionsGridLayout;
    private TextView textViewHeader;
    private TextView textViewHint;
    private _PullToRefreshLayout pullToRefreshLayout;
    private ViewGroup headerLayout;
    private ActionsTabCallback actionsTabCallback;

    /**
     * Handles grid taps: two analytics events, then a switch on the action's type string;
     * create_issue opens a new issue for this location, open_store opens the store, and any other
     * type logs a warning and shows the upgrade dialog.
     */
    private CallbackHandler<Activity> listener = new CallbackHandler<Activity>() {
        @Override
        public void callback(Activity activity) {
            analytics.track("suggested_locations_click", Collections.singletonMap("index", String.valueOf(tabIndex)));
            analytics.track("activity_click", Collections.singletonMap("item_id", String.valueOf(activity.getId())));

            switch (activity.getType()) {
                case "create_issue":
                    NewIssueActivity.startNewIssue(getActivity(), 1088, location, activity);
                    break;
                case "open_store":
                    OnlineStoreActivity.start(getActivity(), location);
                    break;
                default:
                    Log.w("Unsupported action on this screen: " + activity.getType());
                    DialogUtils.showUpgradeDialog(getActivity(), R.string.dialog_upgrade_text);
            }
        }
    };

    public ActionsFragment() {
    }

    /**
     * Instances must come from here, because processExtraData reads both arguments without
     * checking whether the bundle exists.
     */
    public static ActionsFragment createInstance(Location location, int tabIndex) {
        Bundle args = new Bundle();
        args.putParcelable("org.zalvelix.EXTRA_LOCATION", location);
        args.putInt("org.zalvelix.TAB_INDEX", tabIndex);
        ActionsFragment actionsFragment = new ActionsFragment();
        actionsFragment.setArguments(args);
        return actionsFragment;
    }

    @Override
    public void onAttach(Context activity) {
        getFragmentComponent().inject(this);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_actions, container, false);
        // The handler must exist before onViewCreated, which posts to it and passes it with the
        // first request.
        handler = new LocalHandler(this);

        return view;
    }

    protected void processExtraData() {
        location = getArguments().getParcelable("org.zalvelix.EXTRA_LOCATION");
        tabIndex = getArguments().getInt("org.zalvelix.TAB_INDEX");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processExtraData();
        actionsGridLayout = (ActionsGridLayout) getView().findViewById(org.zalvelix.smartbc.R.id.actions_grid);
        headerLayout = (ViewGroup) getView().findViewById(org.zalvelix.smartbc.R.id.header_layout);
        textViewHeader = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.header_text_view);
        textViewHint = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.hint_text_view);
        pullToRefreshLayout = (_PullToRefreshLayout) getView().findViewById(R.id.pull_to_refresh);
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With an empty grid the hint switches to the waiting text and the grid and header
                // are hidden; with data on screen the old content stays visible during the reload.
                if (!hasData()) {
                    textViewHint.setVisibility(View.VISIBLE);
                    textViewHint.setText(R.string.waiting);
                    actionsGridLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                }
                requestData(location);
            }
        });

        // Checked after the refresh listener is set but before any request, so a null location or
        // one with children throws before anything is loaded.
        if (location == null || location.hasChildren()) {
            throw new IllegalStateException("Location should NOT contains children. Use UndefinedLocationFragment instead");
        }

        requestData(location);
        // The refreshing spinner is switched on 20 ms later through the handler rather than right
        // away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.setRefreshing(true);
            }
        }, 20);
    }

    /**
     * Must be set before a request finishes, since both onRequestCompleted and onRequestError call
     * it.
     */
    public void setActionsTabCallback(ActionsTabCallback actionsTabCallback) {
        this.actionsTabCallback = actionsTabCallback;
    }

    private void requestData(Location location) {
        GetActionsUseCase.RequestValues requestValues = new GetActionsUseCase.RequestValues(location.getId());
        // Each request uses a fresh use case from the provider, keyed by the location id.
        useCaseExecutor.submit(getActionsUseCase.get(), requestValues, handler);
    }

    private void onRequestCompleted(List<Activity> activities) {
        pullToRefreshLayout.setRefreshing(false);
        textViewHint.setVisibility(View.GONE);
        actionsGridLayout.setVisibility(View.VISIBLE);
        actionsGridLayout.setActions(activities);
        actionsGridLayout.setItemOnClickListener(listener);
        String subtitle = getLocationSubtitle();
        // The header is only ever shown here and never hidden, so an empty subtitle leaves it in
        // whatever state it already had.
        if (!subtitle.isEmpty()) {
            textViewHeader.setText(subtitle);
            headerLayout.setVisibility(View.VISIBLE);
        }
        actionsTabCallback.onTabContentLoaded(tabIndex);
    }

    private String getLocationSubtitle() {
        List<String> parentNames = location.getParentNames();
        StringBuilder subtitle = new StringBuilder();

        // Index 0 of the parent names is skipped and the rest are joined with commas; ["A", "B",
        // "C"] gives "B, C", while null or a single name gives an empty string.
        if (parentNames == null || parentNames.size() < 2) {
            return subtitle.toString();
        }

        for (int i = 1; i < parentNames.size(); i++) {
            subtitle.append(parentNames.get(i));
            if (i < parentNames.size() - 1) {
                subtitle.append(", ");
            }
        }

        return subtitle.toString();
    }

    private void onRequestError(Exception error) {
        pullToRefreshLayout.setRefreshing(false);
        // A NoInternetError picks the no-internet message; any other exception gets the generic
        // loading-failure text.
        int stringRes = error instanceof NoInternetError ? R.string.snackBar_no_internet : R.string.snackBar_failed_loading_data;
        String message = getString(stringRes);

        // With nothing loaded, the error text replaces the hint; when actions are already shown
        // they stay and a short snackbar reports the error.
        if (!hasData()) {
            textViewHint.setVisibility(View.VISIBLE);
            textViewHint.setText(message);
        } else {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
        // The callback fires on failure as well, so the tab counts as loaded either way.
        actionsTabCallback.onTabContentLoaded(tabIndex);
    }

    private boolean hasData() {
        // Uses the grid's item count, so actions from an earlier successful load still count even
        // if the latest request failed.
        return actionsGridLayout.getItemCount() > 0;
    }

    private static class LocalHandler extends UiFragmentHandler<ActionsFragment> implements ExceptionCallback<List<Activity>> {
        private LocalHandler(ActionsFragment hostFragment) {
            super(hostFragment);
        }

        @Override
        protected void handleError(Exception e) {
            host().onRequestError(e);
        }

        @Override
        protected void handleSuccess(Object result) {
            // Unchecked cast: the result is taken to be the list this handler receives in
            // onSuccess.
            host().onRequestCompleted((List<Activity>) result);
        }

        @Override
        public void onException(Exception error) {
            sendError(error);
        }

        @Override
        public void onSuccess(List<Activity> result) {
            sendSuccess(result);
        }
    }
}
