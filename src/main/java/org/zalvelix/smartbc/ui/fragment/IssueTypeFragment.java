/*
 * Shows one level of issue types for a location and an optional activity as tappable rows, under a
 * header that names the activity. Once the activity exists, it binds the host activity as
 * IssueTypeCallbacks and loads data. obtainDataFromSrv either posts a request through the
 * interactor, whose reply comes back through a WeakSmbcHandler to onRequestCompleted or
 * onRequestError, or reads the host's cached list directly. The host owns the issue type cache:
 * this fragment passes it fresh server data and reads the rows to show back from it by parent. At
 * top level a chain of single entries is collapsed, and a lone leaf closes the fragment and is
 * reported to the host instead of being shown.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.zalvelix.common.model.Activity;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.component.IssueTypeComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor;
import org.zalvelix.smartbc.ui.fragment.module.IssueTypeModule;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class IssueTypeFragment extends AbstractPullToRefreshFragment implements WeakSmbcHandlerCallback<List<IssueType>> {

    /**
     * Package-private so IssueTypeFragment_MembersInjector, in the same package, can assign it
     * during onAttach.
     */
    ImageLoader imageLoader;
    IssueTypeInteractor issueTypeInteractor;
    /**
     * Null until onActivityCreated binds the host, so click handlers and loading must not run
     * before then.
     */
    protected IssueTypeCallbacks issueTypeCallbacks;

    /**
     * Holds -1 when the argument is absent, which processExtraData rejects through Assert.
     */
    private long locationIdFromExtra;
    /**
     * Replaced from the host cache on every load; null or empty means no rows are drawn.
     */
    protected List<IssueType> issueTypes;

    private ViewGroup headerLayout;
    private ViewGroup itemsParentView;
    private TextView subHeaderTextView;
    private ImageView subHeaderIconView;
    /**
     * Null for the top level; reduce may move it down to the deepest single parent it passes
     * through.
     */
    private IssueType parentIssue;
    private Activity activityExtra;

    /**
     * Must be implemented by the hosting activity, which keeps the issue type lists this fragment
     * displays.
     */
    public interface IssueTypeCallbacks {
        void onSubIssueTypeSelected(IssueType issueType);

        void onSubIssueTypesAbsence(IssueType parentIssueType, boolean animated);

        void onIssueTypesUpdated(List<IssueType> issueTypeList);

        List<IssueType> getIssueTypesBy(IssueType parentIssueType);

        boolean needToUpdateIssueTypes();
    }


    @Override
    public void onAttach(Context activity) {
        // Injects imageLoader and issueTypeInteractor before the base class's onAttach runs.
        prepareComponent().inject(this);
        super.onAttach(activity);
    }

    private IssueTypeComponent prepareComponent() {
        return App.getUserComponent()
                .plus(new IssueTypeModule());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_issue_type, container, false);
        itemsParentView = (ViewGroup) rootView.findViewById(org.zalvelix.smartbc.R.id.content);
        headerLayout = (ViewGroup) rootView.findViewById(org.zalvelix.smartbc.R.id.header_layout);
        subHeaderTextView = (TextView) rootView.findViewById(org.zalvelix.smartbc.R.id.subheader_text_view);
        subHeaderIconView = (ImageView) rootView.findViewById(org.zalvelix.smartbc.R.id.subheader_icon_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initIssueTypeCallbacks();
        // false means no forced load: a request is made only if the host reports that its cache
        // needs updating.
        tryToObtainDataFromSrv(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The header depends only on arguments, so it can be refreshed on each start.
        updateSubHeader();
    }

    /**
     * Factory for a nested level; the keys match those read in processExtraData.
     */
    public static IssueTypeFragment createInstance(IssueType issueTypeParent, long locationId, Activity issueAction) {
        Bundle args = new Bundle();
        args.putParcelable("org.zalvelix.EXTRA_ISSUE_TYPE", issueTypeParent);
        args.putLong("org.zalvelix.EXTRA_LOCATION_ID", locationId);
        args.putParcelable("org.zalvelix.EXTRA_ISSUE_ACTION", issueAction);
        IssueTypeFragment fragment = new IssueTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Top-level factory: no parent type is stored, so parentIssue reads as null. The title key is
     * not read by this class.
     */
    public static IssueTypeFragment createInstance(Location location, Activity activityType) {
        Bundle args = new Bundle();
        args.putLong("org.zalvelix.EXTRA_LOCATION_ID", location.getId());
        args.putParcelable("org.zalvelix.EXTRA_ISSUE_ACTION", activityType);
        args.putString("org.zalvelix.EXTRA_TITLE", location.getParentName());
        IssueTypeFragment fragment = new IssueTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processExtraData() {
        parentIssue = getArguments().getParcelable("org.zalvelix.EXTRA_ISSUE_TYPE");
        locationIdFromExtra = getArguments().getLong("org.zalvelix.EXTRA_LOCATION_ID", -1);
        activityExtra = getArguments().getParcelable("org.zalvelix.EXTRA_ISSUE_ACTION");
        Assert.True(locationIdFromExtra != -1, "Location id should be specified");

        String strLogMsg = "Loaded extra data from intent: issueTypeParentId=";
        // Logs 0 as the parent id when this is the top level.
        strLogMsg += parentIssue != null ? parentIssue.getId() : 0L;
        strLogMsg += " locationId=";
        strLogMsg += locationIdFromExtra;
        strLogMsg += " actionId=" + (activityExtra == null ? "null" : activityExtra.getId());
        Log.d(strLogMsg);
    }

    @Override
    protected void updateUI() {
        updateSubHeader();
        // Removing the old rows first keeps repeated updates from stacking duplicates.
        invalidateItemsViews();
        if (hasData()) {
            updateItemsUI();
        }
    }

    // --------------- Items UI ------------------------------------------------------------------

    private void updateItemsUI() {
        Context context = itemsParentView.getContext();
        for (final IssueType issueType : issueTypes)
            itemsParentView.addView(createItemView(context, issueType));
    }

    protected TextView createItemView(Context context, final IssueType issueType) {
        TextView itemView = (TextView) View.inflate(context, R.layout.row_txt, null);
        itemView.setText(issueType.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type with children drills one level deeper through the host; a leaf is
                // reported as having no sub types.
                if (issueType.hasSubTypes())
                    issueTypeCallbacks.onSubIssueTypeSelected(issueType);
                else issueTypeCallbacks.onSubIssueTypesAbsence(issueType, true);
            }
        });
        return itemView;
    }

    private void invalidateItemsViews() {
        itemsParentView.removeAllViews();
    }

    private void updateSubHeader() {
        // Without an activity the whole header is hidden rather than left blank.
        if (activityExtra == null)
            headerLayout.setVisibility(View.GONE);
        else {
            subHeaderTextView.setText(activityExtra.getName());
            imageLoader.display(activityExtra.getIconPreviewUrl(), subHeaderIconView);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean hasData() {
        return !(issueTypes == null || issueTypes.isEmpty());
    }

    @Override
    public void onRequestError(Exception exception) {
        // Skips view work when the UI is not safe to touch; a null exception falls back to a
        // generic failure message.
        if (!isUiSafe()) return;
        onStopRefresh();
        showSnackbar(exception != null ? DialogUtils.getErrorMessage(getActivity(), exception) : getString
                (R.string.failed_to_load_data));
    }

    @Override
    public void onRequestCompleted(List<IssueType> issueTypes) {
        onObtainDataFromSrvSucceeded(issueTypes);
    }

    @Override
    protected void obtainDataFromSrv(boolean forceLoad) {
        // The non-short-circuit | always asks the host, even when forceLoad is true; either being
        // true sends a request, otherwise rows come from the cache.
        if (forceLoad | issueTypeCallbacks.needToUpdateIssueTypes())
            issueTypeInteractor.postGetIssueTypes(locationIdFromExtra, activityExtra.getId(), new WeakSmbcHandler(this));
        else
            updateIssueTypesFromCache();
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(Object data) {
        if (!isUiSafe()) return;
        List<IssueType> issueTypes = (List<IssueType>) data;
        if (issueTypes != null && !issueTypes.isEmpty()) {
            Log.d("Issue types obtained successfully");
            // Only the top level is collapsed. For example, [A] where A holds [B] and B holds [C,
            // D] reduces to [C, D] with parentIssue = B. If the result is a single leaf, this
            // screen is popped and that leaf is reported instead.
            if (parentIssue == null) {
                issueTypes = reduce(issueTypes);
                if (issueTypes.size() == 1 && !issueTypes.get(0).hasSubTypes()) {
                    getFragmentManager().popBackStack();
                    IssueType issueType = issueTypes.get(0);
                    issueTypeCallbacks.onSubIssueTypesAbsence(issueType, true);
                    return;
                }
            }
            // The host receives the full server list, not the reduced one, so its cache keeps the
            // upper levels.
            issueTypeCallbacks.onIssueTypesUpdated((List<IssueType>) data);
        }
        // Also reached on a null or empty reply, so whatever the host has cached is still shown.
        updateIssueTypesFromCache();
    }

    private void updateIssueTypesFromCache() {
        // Uses parentIssue as possibly advanced by reduce, so the rows match the collapsed level.
        this.issueTypes = issueTypeCallbacks.getIssueTypesBy(parentIssue);
        updateUI();
        onStopRefresh();
    }

    private List<IssueType> reduce(List<IssueType> issueTypeList) {
        // Descends while exactly one entry has sub types; an empty list or a single leaf stops the
        // loop at once.
        while (issueTypeList.size() == 1 && issueTypeList.get(0).hasSubTypes()) {
            parentIssue = issueTypeList.get(0);
            issueTypeList = parentIssue.getSubTypes();
        }
        return issueTypeList;
    }

    private void initIssueTypeCallbacks() {
        // Fails fast when the host cannot supply the callbacks this fragment relies on.
        if (!(getActivity() instanceof IssueTypeCallbacks)) {
            throw new ClassCastException(getActivity().toString() + " must implement IssueTypeFragment.IssueTypeCallbacks");
        }
        issueTypeCallbacks = (IssueTypeCallbacks) getActivity();
    }
}
