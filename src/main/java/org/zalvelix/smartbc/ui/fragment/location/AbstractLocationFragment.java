/*
 * Base screen that shows one Location as a header and lists its sub-locations as tappable rows.
 * onAttach injects the interactor; onActivityCreated reads arguments, binds views and takes both
 * callback interfaces from the host activity. Subclasses then load data: they set location, call
 * updateUI and hideProgress, and report results through onObtainDataFromSrvSucceeded or
 * onRequestError. Pull-to-refresh repeats the load via tryToObtainDataFromSrv. Row taps and a
 * location without children are routed to the activity's LocationCallbacks by default, and
 * subclasses can redirect them.
 */
package org.zalvelix.smartbc.ui.fragment.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.location.BcCallbacks;
import org.zalvelix.common.interfaces.location.LocationCallbacks;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment;
import org.zalvelix.smartbc.ui.fragment.component.LocationSelectionComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;
import org.zalvelix.smartbc.ui.fragment.module.LocationSelectionModule;
import org.zalvelix.smartbc.ui.interfaces.MercuryToolbarView;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

/**
 * Fragment which allow to select {@link org.zalvelix.common.model.location.Location}
 */
public abstract class AbstractLocationFragment extends AbstractSmbcFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected LocationCallbacks locationCallbacks;

    protected BcCallbacks bcCallbacks;
    @Inject
    SelectLocationInteractor selectLocationInteractor;
    /**
     * Stays null until a subclass loads it; while null, hasData is false and the list stays empty.
     */
    protected Location location;
    private ViewGroup itemsParentView;
    private ViewGroup headerLayout;
    private TextView subHeaderTextView;
    private SwipeRefreshLayout pullToRefreshView;
    private View progressBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read first so that subclass state exists before any load; both callback
        // lookups throw ClassCastException if the activity lacks the interface, which stops setup
        // at that point.
        processExtraData();
        initUI();
        initLocationCallbacks();
        initBcCallbacks();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onActivityCreated, so headerLayout and subHeaderTextView are already bound
        // when the header is refreshed here.
        updateSubHeader();
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so selectLocationInteractor is set before any
        // later lifecycle step or subclass code can use it.
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    private LocationSelectionComponent prepareComponent() {
        return App.getUserComponent()
                .plus(new LocationSelectionModule());
    }

    protected abstract void processExtraData();

    protected final void tryToObtainDataFromSrv() {
        // When the UI is not safe the load is skipped entirely, so no spinner is shown and no
        // request starts.
        if (!isUiSafe()) {
            return;
        }
        showProgress();
        obtainDataFromSrv();
    }

    protected abstract void obtainDataFromSrv();

    /**
     * The base version only hides progress; both shown subclasses override it to store the result
     * and redraw.
     */
    protected void onObtainDataFromSrvSucceeded(Object result) {
        if (!isUiSafe()) {
            return;
        }
        hideProgress();
    }

    protected void onRequestError(Exception exception) {
        if (!isUiSafe()) {
            return;
        }
        hideProgress();
        // A null exception falls back to the generic failed_to_load_data string; otherwise
        // DialogUtils builds the message from the exception.
        showSnackbar(exception != null ? DialogUtils.getErrorMessage(getActivity(), exception) : getString(R.string.failed_to_load_data));
    }

    protected void initUI() {
        itemsParentView = (ViewGroup) getView().findViewById(org.zalvelix.smartbc.R.id.content);
        headerLayout = (ViewGroup) getView().findViewById(org.zalvelix.smartbc.R.id.header_layout);
        subHeaderTextView = (TextView) getView().findViewById(org.zalvelix.smartbc.R.id.subheader_text_view);
        pullToRefreshView = (SwipeRefreshLayout) getView().findViewById(R.id.pull_to_refresh);
        progressBarView = getView().findViewById(R.id.progress_bar);

        pullToRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        tryToObtainDataFromSrv();
    }

    protected final void showProgress() {
        // During a swipe refresh the SwipeRefreshLayout already shows its own spinner, so the
        // separate progress bar is not shown as well.
        if (!isUiSafe() || pullToRefreshView.isRefreshing()) {
            return;
        }

        progressBarView.setVisibility(View.VISIBLE);
    }

    protected final void hideProgress() {
        if (!isUiSafe()) {
            return;
        }

        progressBarView.setVisibility(View.GONE);
        // Clears both indicators, whichever of them was started.
        pullToRefreshView.setRefreshing(false);
    }

    /**
     * Rows are removed before being rebuilt, so repeated loads do not duplicate them; with no
     * location, only the header is updated and the list stays empty.
     */
    protected final void updateUI() {
        updateSubHeader();

        invalidateItemsViews();

        if (hasData()) {
            if (location.hasSubLocations()) {
                updateItemsUI();
            } else {
                // A loaded location with no children is passed to onSubItemsAbsence instead of
                // drawing an empty list.
                onSubItemsAbsence();
            }
        }
    }

    private void updateItemsUI() {
        Context context = itemsParentView.getContext();
        // The loop variable shadows the field; each row is bound to its own sub-location, not to
        // the parent.
        for (final Location location : this.location.getSubLocations()) {
            itemsParentView.addView(createItemView(context, location));
        }
    }

    private View createItemView(Context context, final Location location) {
        ViewGroup v = (ViewGroup) View.inflate(context, R.layout.row_simple_item, null);
        ((TextView) v.findViewById(org.zalvelix.smartbc.R.id.name)).setText(location.getName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubItemSelected(location);
            }
        });
        return v;
    }

    private void invalidateItemsViews() {
        itemsParentView.removeAllViews();
    }

    private void updateSubHeader() {
        // A missing location or an empty name hides the header and restores the toolbar's normal
        // elevation; otherwise the header shows the full name and the toolbar elevation is set to
        // 0.
        if (location == null || StringUtils.isEmpty(location.getName())) {
            headerLayout.setVisibility(View.GONE);

            if (getActivity() instanceof MercuryToolbarView) {
                ((MercuryToolbarView) getActivity()).setToolbarElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
        } else {
            subHeaderTextView.setText(location.getFullName());
            headerLayout.setVisibility(View.VISIBLE);

            if (getActivity() instanceof MercuryToolbarView) {
                ((MercuryToolbarView) getActivity()).setToolbarElevation(0);
            }
        }
    }

    protected boolean hasData() {
        return location != null;
    }

    /**
     * The default routing goes to the activity's LocationCallbacks; BcFragment overrides both this
     * and onSubItemSelected to use BcCallbacks instead.
     */
    protected void onSubItemsAbsence() {
        locationCallbacks.onSubLocationsAbsence(location);
    }

    protected void onSubItemSelected(Location location) {
        locationCallbacks.onSubLocationSelected(location);
    }

    private void initLocationCallbacks() {
        if (getActivity() instanceof LocationCallbacks) {
            locationCallbacks = (LocationCallbacks) getActivity();
        } else {
            throw new ClassCastException(getActivity().toString() + " must implement AbstractLocationFragment.LocationCallbacks");
        }
    }

    private void initBcCallbacks() {
        if (getActivity() instanceof BcCallbacks) {
            bcCallbacks = (BcCallbacks) getActivity();
        } else {
            throw new ClassCastException(getActivity().toString() + " must implement AbstractLocationFragment.BcCallbacks");
        }
    }
}
