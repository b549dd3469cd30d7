/*
 * Lists locations the user can pick for a tab: either the sub-locations of a parent location taken
 * from the arguments, or all business centers when there is no parent. The choice and the end of
 * each load are reported to an ActionsTabCallback together with the tab index. onAttach injects
 * the interactor, onCreateView creates the handler, and onActivityCreated reads the arguments and
 * then builds the UI and starts the first request. Results come back through LocalHandler into
 * onRequestCompleted or onRequestError. When a load returns at most three locations, a stub is
 * inflated once, offering links to pick from all locations or by QR.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.UiFragmentHandler;
import org.zalvelix.smartbc.ui.fragment.component.UndefinedLocationComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.UndefinedLocationInteractor;
import org.zalvelix.smartbc.ui.fragment.module.UndefinedLocationModule;
import org.zalvelix.smartbc.ui.interfaces.ActionsTabCallback;
import org.zalvelix.smartbc.ui.widget._PullToRefreshLayout;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

/**
 * Provides available location context for {@link ActionsFragment}
 */
public class UndefinedLocationFragment extends AbstractSmbcFragment {

    /**
     * A null parentLocation means "list all business centers". tabIndex is handed back unchanged
     * in every callback.
     */
    public static UndefinedLocationFragment createInstance(Location parentLocation, int tabIndex) {
        Bundle extras = new Bundle();
        extras.putParcelable("org.zalvelix.EXTRA_LOCATION", parentLocation);
        extras.putInt("org.zalvelix.TAB_INDEX", tabIndex);
        UndefinedLocationFragment fragment = new UndefinedLocationFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Package-private so the members injector can assign it.
     */
    UndefinedLocationInteractor interactor;

    private Location parentLocation;
    private int tabIndex;

    private ViewStub stubSelectLayout;
    private TextView textViewHint;
    private ListView listView;
    private _PullToRefreshLayout pullToRefreshLayout;

    /**
     * Created in onCreateView, which runs before initUI, so it exists by the time the first
     * request is issued.
     */
    private LocalHandler handler;

    /**
     * Never set by the fragment itself. It has to be supplied through setActionsTabCallback before
     * a load finishes or a link is tapped, because it is used without a null check.
     */
    private ActionsTabCallback actionsTabCallback;

    @Override
    public void onAttach(Context context) {
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    private UndefinedLocationComponent prepareComponent() {
        return App.getUserComponent().plus(new UndefinedLocationModule());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_undefined_location, container, false);
        handler = new LocalHandler(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initUI, which reads parentLocation.
        processExtraData();
        initUI(getView());
    }

    protected void initUI(View view) {
        stubSelectLayout = (ViewStub) view.findViewById(org.zalvelix.smartbc.R.id.select_stub_layout);
        textViewHint = (TextView) view.findViewById(org.zalvelix.smartbc.R.id.hint_text_view);
        listView = (ListView) view.findViewById(org.zalvelix.smartbc.R.id.all_business_centers_list);
        listView.setHeaderDividersEnabled(true);
        listView.setDivider(null);

        // Empty header adds top spacing above the first item
        FrameLayout imitatingHeaderLayout = new FrameLayout(getContext());
        // The header's height is the margin_m dimension, and it is counted in getHeaderViewsCount,
        // which hasData subtracts.
        imitatingHeaderLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.margin_m)));
        // Passing false for isSelectable makes the header unclickable. It still shifts list
        // positions by one, which onItemClick compensates for by using the item id.
        listView.addHeaderView(imitatingHeaderLayout, null, false);
        pullToRefreshLayout = (_PullToRefreshLayout) getView().findViewById(R.id.pull_to_refresh);
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The "waiting" hint appears only on an empty list; if rows are already showing,
                // they stay visible during the refresh.
                if (!hasData()) {
                    textViewHint.setVisibility(View.VISIBLE);
                    textViewHint.setText(R.string.waiting);
                }
                requestData(parentLocation);
            }
        });
        // A null parent is allowed, but a parent without children is rejected outright.
        if (parentLocation != null && !parentLocation.hasChildren()) {
            throw new IllegalStateException("Location should contains children. Use ActionsFragment instead");
        }
        Log.d("parentLocation: " + parentLocation);
        requestData(parentLocation);
        // Turns the refresh spinner on 20 ms after the request is posted, through the same handler
        // that delivers results.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.setRefreshing(true);
            }
        }, 20L);
    }

    protected void processExtraData() {
        // These keys must match the ones written in createInstance.
        parentLocation = getArguments().getParcelable("org.zalvelix.EXTRA_LOCATION");
        tabIndex = getArguments().getInt("org.zalvelix.TAB_INDEX");
    }

    public void setActionsTabCallback(ActionsTabCallback actionsTabCallback) {
        this.actionsTabCallback = actionsTabCallback;
    }

    /**
     * Returns false until a load sets an adapter with at least one location; the spacing header
     * does not count.
     */
    private boolean hasData() {
        return listView.getAdapter() != null && listView.getAdapter().getCount() - listView.getHeaderViewsCount() > 0;
    }

    /**
     * Every successful load replaces the click listener and the adapter, so both always refer to
     * the latest list.
     */
    private void onRequestCompleted(final List<Location> locations) {
        pullToRefreshLayout.setRefreshing(false);
        textViewHint.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Through the header wrapper, id is the adapter index without the header, so it
                // maps straight into locations. For example, a tap on position 1 gives id 0, which
                // selects locations.get(0).
                actionsTabCallback.onDefineLocation(locations.get((int) id), tabIndex);
            }
        });

        // Guava's transform returns a lazy view. Copying it into an ArrayList gives the adapter a
        // fixed list of names in the same order as locations.
        Collection<String> strings = Collections2.transform(locations, new Function<Location, String>() {
            @Override
            public String apply(Location location) {
                return location.getName();
            }
        });
        listView.setAdapter(new ArrayAdapter(getContext(), R.layout.row_txt, new ArrayList(strings)));

        showSelectionLayoutIfNeeded(locations.size());

        // Sent after an error as well, so the tab learns that loading has ended whatever the
        // outcome.
        actionsTabCallback.onTabContentLoaded(tabIndex);
    }

    private void showSelectionLayoutIfNeeded(int locationCount){
        // With three or fewer locations (for example two), the extra selection links are offered.
        // A later load with more locations does not hide a layout that is already inflated.
        if (locationCount <= 3) {
            if (stubSelectLayout != null){
                View selectionLayout = stubSelectLayout.inflate();
                // A ViewStub can be inflated only once, so it is set to null to mark the layout as
                // done and stop a second inflate.
                stubSelectLayout = null;

                // With a parent there are two links, one to choose from all locations and one to
                // use QR. Without a parent there is a single scan link that also leads to QR.
                if (parentLocation != null) {
                    View locationLinkLayout = selectionLayout.findViewById(org.zalvelix.smartbc.R.id.location_link_layout);
                    locationLinkLayout.setVisibility(View.VISIBLE);
                    TextView selectLocationTextView = (TextView) selectionLayout.findViewById(org.zalvelix.smartbc.R.id.select_location_text_view);
                    // The underline flag is ORed in so the paint flags already on the text view
                    // are kept.
                    selectLocationTextView.setPaintFlags(selectLocationTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    locationLinkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionsTabCallback.onSelectFromAll(tabIndex);
                        }
                    });

                    View qrLinkLayout = selectionLayout.findViewById(org.zalvelix.smartbc.R.id.qr_link_layout);
                    qrLinkLayout.setVisibility(View.VISIBLE);
                    TextView selectByQrTextView = (TextView) selectionLayout.findViewById(org.zalvelix.smartbc.R.id.qr_link_text_view);
                    selectByQrTextView.setPaintFlags(selectByQrTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    qrLinkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionsTabCallback.onSelectWithQr(tabIndex);
                        }
                    });
                } else {
                    View emptyLocationLinkLayout = selectionLayout.findViewById(org.zalvelix.smartbc.R.id.empty_location_link_layout);
                    emptyLocationLinkLayout.setVisibility(View.VISIBLE);
                    TextView scanTextView = (TextView) selectionLayout.findViewById(org.zalvelix.smartbc.R.id.scan_text_view);
                    scanTextView.setPaintFlags(scanTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    emptyLocationLinkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionsTabCallback.onSelectWithQr(tabIndex);
                        }
                    });
                }
            }
        }
    }

    private void onRequestError(Exception error) {
        pullToRefreshLayout.setRefreshing(false);
        // The message text depends on whether the failure was a missing connection. It goes into
        // the hint when the list is empty and into a snackbar when rows are already shown.
        String errorMsg = error instanceof NoInternetError ? getString(R.string.snackBar_no_internet) : getString(R.string.snackBar_failed_loading_data);
        if (!hasData()) {
            textViewHint.setVisibility(View.VISIBLE);
            textViewHint.setText(errorMsg);
        } else {
            showSnackbar(errorMsg);
        }
        actionsTabCallback.onTabContentLoaded(tabIndex);
    }

    private void requestData(Location parent) {
        if (parent != null) {
            // Both branches give the interactor the handler, which acts as its ExceptionCallback.
            interactor.postGetSubLocations(parent, handler);
        } else {
            interactor.postSetGetAllBcs(handler);
        }
    }

    /**
     * A static nested class holds no implicit reference to the fragment; it reaches its host only
     * through UiFragmentHandler's host(). The interactor calls onSuccess or onException, these
     * pass the result on through sendSuccess or sendError, and handleSuccess or handleError then
     * call the fragment's own methods.
     */
    private static class LocalHandler extends UiFragmentHandler<UndefinedLocationFragment> implements ExceptionCallback<List<Location>> {

        private LocalHandler(UndefinedLocationFragment host) {
            super(host);
        }

        @Override
        protected void handleError(Exception error) {
            host().onRequestError(error);
        }

        @Override
        protected void handleSuccess(Object result) {
            // An unchecked cast that relies on the result coming from onSuccess, which only ever
            // sends a List<Location>.
            host().onRequestCompleted((List<Location>) result);
        }

        @Override
        public void onSuccess(List<Location> locations) {
            this.sendSuccess(locations);
        }

        @Override
        public void onException(Exception exception) {
            this.sendError(exception);
        }
    }
}
