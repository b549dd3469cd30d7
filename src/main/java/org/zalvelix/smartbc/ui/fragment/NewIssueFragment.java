/*
 * Collects input for a new issue of one issue type, at an optional location, and submits it. The
 * arguments set by createInstance are read in processExtraData, and initUI then builds the
 * toolbar, the dynamic fields and the apply button. Pressing apply runs tryToCreateIssue, which
 * checks connectivity, sign-in, the mobile number, the location and the fields, and then hands the
 * fields to issueRulesManager. The manager reports back through the RulesManagerCallback methods:
 * finishWithResult posts the issue, and the server reply reaches the host activity through
 * IssueCreationCallbacks. A finished photo upload and a successful sign-in both re-enter
 * tryToCreateIssue, and all these steps share the progressDialog field.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Activity;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.field.DynamicAttributesProcessor;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldContainer;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.issue.AttributeFilterUtils;
import org.zalvelix.smartbc.issue._new.NewIssueAttributeFilter;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.manager.UploadPhotoManager;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.fragment.component.NewIssueFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.NewIssueInteractor;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule;
import org.zalvelix.smartbc.ui.interfaces.ToolbarVisibilityInterface;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.ApplyButtonHelper;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.GeoLocationApi;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

/**
 * Implements RulesManagerCallback so the rules manager can report how applying rules ended and can
 * borrow this fragment and its activity to start screens and show dialogs.
 */
public class NewIssueFragment extends AbstractFragment implements RulesManagerCallback {

    /**
     * Used for both the sign-in screen and the create-mobile screen, so a RESULT_OK from either
     * one reruns tryToCreateIssue from its first check.
     */
    private static final int REQUEST_CODE_SIGN_IN = 400;

    /**
     * Assigned from the host activity in onActivityCreated, so it is null before that point.
     */
    private IssueCreationCallbacks issueCreationCallbacks;

    /**
     * These three are read from the arguments in processExtraData. The location and the action may
     * be null, but the issue type is asserted to be non-null.
     */
    private Location locationFromExtra;
    private IssueType issueTypeFromExtra;
    private Activity actionFromExtra;
    private LinearLayout fieldsParentView;
    private LinearLayout scrollParentView;
    /**
     * Holds the fields built from the filtered attributes.
     * dynamicAttributesProcessor.getFieldBinderAt resolves its positions back to views during
     * validation.
     */
    private FieldContainer fieldContainer = new FieldContainer();
    /**
     * Created and started in onActivityCreated and stopped in onDestroy. It supplies the last
     * known location to createIssue.
     */
    private GeoLocationApi geoLocationApi;

    private DynamicAttributesProcessor dynamicAttributesProcessor;
    private FieldBinderFactory fieldBinderFactory;
    private FieldFactory fieldFactory;

    private CreateIssueHandlerCallback createIssueHandlerCallback;
    /**
     * Not reassigned in this class. It picks the button label, the rule description, the
     * validation mode and the rules that are applied.
     */
    private IssueTypeAttribute.Action.ActionType availableAction = IssueTypeAttribute.Action.ActionType.NEW;
    private Toolbar toolbar;
    private View buttonWrapper;
    private ImageView toolbarIcon;
    private CardView messageLayout;
    private TextView messageTextView;
    private CollapsingToolbarLayout collapsedToolbar;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout parent;
    private NestedScrollView scrollView;
    private TextView issueTypeTextView;

    /**
     * Value of SystemClock.elapsedRealtime, in milliseconds, at the last apply tap that was
     * accepted. It starts at 0 so the first tap always passes.
     */
    private long mLastClickTime = 0;
    /**
     * The injected members are filled by prepareComponent().inject in onAttach and again after a
     * successful sign-in.
     */
    @Inject NewIssueInteractor newIssueInteractor;
    @Inject IAccount account;
    @Inject SettingsDataSource settingsDataSource;
    @Inject ImageLoader imageLoader;
    @Inject IssueRulesManager issueRulesManager;
    @Inject Analytics analytics;

    /**
     * Each callback posts its work through runOnUiThread so that the dialog and toast calls run on
     * the main thread. Progress updates are ignored.
     */
    UploadPhotoManager.PhotoUploadCallbacks photoUploadCallbacks = new UploadPhotoManager.PhotoUploadCallbacks() {
        @Override
        public void onPhotoUploadStarted(Photo photo) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = DialogUtils.showProgress(getContext(), progressDialog, getString(R.string.wait_photo_uploading));
                }
            });
        }

        @Override
        public void onPhotoUploadProgress(Photo photo, int progress) {

        }

        @Override
        public void onPhotoUploadCompleted(Photo photo) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissProgress(getActivity(), progressDialog);
                    // A finished upload resumes submission, and every check in tryToCreateIssue
                    // runs again.
                    tryToCreateIssue();
                }
            });
        }

        @Override
        public void onPhotoUploadFailed(Photo photo) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissProgress(getActivity(), progressDialog);
                    Toast.makeText(getContext(), getString(R.string.photo_upload_failed),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onPhotoUploadDeclined(Photo photo) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissProgress(getActivity(), progressDialog);
                    Toast.makeText(getContext(), getString(R.string.photo_upload_declined),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * The bundle keys must match the keys read in processExtraData. Renaming one side alone leaves
     * the matching field null.
     */
    public static NewIssueFragment createInstance(Location location, IssueType issueType, Activity action) {
        Bundle args = new Bundle();
        args.putParcelable("org.zalvelix.EXTRA_LOCATION", location);
        args.putParcelable("org.zalvelix.EXTRA_ISSUE_TYPE", issueType);
        args.putParcelable("org.zalvelix.EXTRA_ISSUE_ACTION", action);

        NewIssueFragment fragment = new NewIssueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewIssueFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, so issueRulesManager and the other members are already
        // set when onCreate registers its lifecycle callbacks.
        prepareComponent().inject(this);
        super.onAttach(context);
    }

    /**
     * Builds a new subcomponent on each call. Injecting again after sign-in replaces the account
     * and the other injected members with fresh ones.
     */
    NewIssueFragmentComponent prepareComponent() {
        return App.getUserComponent()
                .plus(new NewIssueFragmentModule(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload callback and the lifecycle callbacks registered here are removed in
        // onDestroy. Passing true also watches fragments nested under this fragment manager.
        UploadPhotoManager.registerPhotoUploadCallback(photoUploadCallbacks);
        getFragmentManager().registerFragmentLifecycleCallbacks(issueRulesManager.getFragmentLifecycleCallbacks(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.fragment_issue_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // GeoLocation API start listening manually if it's necessary
        final Context appContext = getActivity().getApplicationContext();
        // Uses the application context, so the location API does not keep the activity reachable.
        geoLocationApi = new GeoLocationApi(appContext);
        geoLocationApi.startLocationUpdates(appContext);

        createIssueHandlerCallback = new CreateIssueHandlerCallback();
        // Throws ClassCastException when the host activity does not implement
        // IssueCreationCallbacks.
        initIssueCreationCallbacks();
        if(getActivity() instanceof ToolbarVisibilityInterface) {
            ((ToolbarVisibilityInterface) getActivity()).setToolbarVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        UploadPhotoManager.unRegisterPhotoUploadCallback(photoUploadCallbacks);
        getFragmentManager().unregisterFragmentLifecycleCallbacks(issueRulesManager.getFragmentLifecycleCallbacks());
        // The processor is null if initUI never ran.
        if (dynamicAttributesProcessor != null) {
            dynamicAttributesProcessor.clear();
        }
        geoLocationApi.stopLocationUpdates();
        if(getActivity() instanceof ToolbarVisibilityInterface) {
            ((ToolbarVisibilityInterface) getActivity()).setToolbarVisibility(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dismisses any progress dialog still showing, whether it came from an upload, the rules
        // or issue creation, before the fragment leaves its activity.
        DialogUtils.dismissProgress(getContext(), progressDialog);
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the sign-in or create-mobile screen reinjects the members and retries.
        // The method then keeps going, so the same result also reaches the handlers below.
        if (android.app.Activity.RESULT_OK == resultCode && REQUEST_CODE_SIGN_IN == requestCode) {
            prepareComponent().inject(this);
            tryToCreateIssue();
        }
        // PhotoPickerManager returns true when it consumed the result. Request code 10010 records
        // a camera pick and 10011 records a gallery pick.
        if (PhotoPickerManager.onActivityResult(requestCode, resultCode, data)) {
            if (requestCode == 10010) {
                sendToAnalyticsPhotoPickedFromCamera();
            } else if (requestCode == 10011) {
                sendToAnalyticsPhotoPickedFromGallery();
            }
            return;
        }
        if (issueRulesManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // This code is checked only when neither the picker nor the rules manager consumed the
        // result. Location updates restart only when geoLocationApi accepts the returned data.
        if (requestCode == 10057) {
            // Make sure the request was successful
            if (geoLocationApi.isLocationUsable(data)) {
                geoLocationApi.startLocationUpdates(getActivity().getApplicationContext());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The single & does not short-circuit, so both handlers see every result. super runs only
        // when neither of them claims it.
        if (!PhotoPickerManager.onPermissionResult(requestCode, permissions, grantResults) &
                !issueRulesManager.onPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void processExtraData() {
        Bundle args = getArguments();
        locationFromExtra = args.getParcelable("org.zalvelix.EXTRA_LOCATION");
        issueTypeFromExtra = args.getParcelable("org.zalvelix.EXTRA_ISSUE_TYPE");
        actionFromExtra = args.getParcelable("org.zalvelix.EXTRA_ISSUE_ACTION");
        // Fails when the issue type argument is missing. The log line below also dereferences it.
        Assert.True(issueTypeFromExtra != null, "Issue type should be initiated");
        Log.d("Loaded extra data from intent: " +
                "locationId=" + (locationFromExtra != null ? locationFromExtra.getId() : null) +
                "; issueTypeId=" + issueTypeFromExtra.getId());
    }

    @Override
    protected void initUI() {
        super.initUI();
        final View view = getView();
        parent = view.findViewById(org.zalvelix.smartbc.R.id.parent);
        buttonWrapper = view.findViewById(R.id.apply_button_wrapper);
        appBarLayout = parent.findViewById(org.zalvelix.smartbc.R.id.issue_toolbar_parent_view);
        toolbar = parent.findViewById(R.id.toolbar);
        fieldsParentView = view.findViewById(org.zalvelix.smartbc.R.id.parent_view);
        scrollParentView = view.findViewById(org.zalvelix.smartbc.R.id.scroll_parent);
        scrollView = view.findViewById(R.id.scroll_view);
        messageLayout = view.findViewById(org.zalvelix.smartbc.R.id.message_card_view);
        messageTextView = view.findViewById(org.zalvelix.smartbc.R.id.message_text_view);
        toolbarIcon = view.findViewById(org.zalvelix.smartbc.R.id.toolbar_issue_icon);
        // Must follow the toolbar lookup, because initToolbarViews sets the elevation on toolbar.
        initToolbarViews();

        fieldBinderFactory = new FieldBinderFactory(getActivity(), fieldsParentView);
        fieldFactory = new FieldFactory(account);

        final TextView applyButton = view.findViewById(R.id.apply_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View userView) {
                // Ignores taps that come within 1000 ms of the last accepted tap. For example,
                // with an accepted tap at 5000, a tap at 5600 is dropped and one at 6100 passes,
                // since 1100 ≥ 1000. Dropped taps do not move mLastClickTime.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                tryToCreateIssue();
            }
        });

        // When the type's rules contain a rule for availableAction, the button label and the
        // message card text come from that rule. Otherwise the default label is used and the card
        // keeps its layout visibility.
        if (issueRulesManager.getRulesHelper().hasRuleWithAvailableAction(issueTypeFromExtra.getRules(), availableAction)) {
            applyButton.setText(issueRulesManager.getRulesHelper().getChangedActionName(issueTypeFromExtra.getRules(), availableAction));
            messageLayout.setVisibility(View.VISIBLE);
            messageTextView.setText(issueRulesManager.getRulesHelper().getDescriptionForAction(issueTypeFromExtra.getRules(), availableAction));
        } else {
            applyButton.setText(getString(R.string.issue_create));
        }
        // Must run before createFields, which calls setAttributesMap on the processor.
        initDynamicFields();
        // Fields are built and shown only when the rules helper says an issue must be created.
        // Otherwise fieldContainer stays empty.
        if (issueRulesManager.getRulesHelper().needToCreateIssue(issueTypeFromExtra.getRules())) {
            createFields();
            displayFields();
        }
        displayToolbar();

        reattachActionButton();
    }

    private void reattachActionButton() {
        // Posting with a 20 ms delay runs the helper later on the main thread, not inside initUI
        // or the visibility callback that requested it.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplyButtonHelper.reattachActionButton(buttonWrapper, toolbar, parent, fieldsParentView, scrollParentView);
            }
        }, 20);
    }

    private void initToolbarViews() {
        final AppBarLayout layout = getView().findViewById(org.zalvelix.smartbc.R.id.issue_toolbar_parent_view);
        collapsedToolbar = getView().findViewById(R.id.collapsed_toolbar);
        issueTypeTextView = layout.findViewById(org.zalvelix.smartbc.R.id.issue_type_text_view);
        Typeface mediumTypeface = MercuryTypeFace.createMedium(getContext());
        collapsedToolbar.setCollapsedTitleTypeface(mediumTypeface);
        collapsedToolbar.setExpandedTitleTypeface(mediumTypeface);
        // This local Toolbar (the pinned one) shadows the CollapsingToolbarLayout field of the
        // same name. That is why the listener below qualifies the field with
        // NewIssueFragment.this.
        Toolbar collapsedToolbar = getView().findViewById(org.zalvelix.smartbc.R.id.toolbar_pinned);

        collapsedToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        collapsedToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // setElevation is called only from Lollipop on.
        if (!AndroidUtils.isPreLollipop()) {
            toolbar.setElevation(0f);
            collapsedToolbar.setElevation(0f);
        }

        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow records whether the title is currently set. scrollOffset is read from
            // resources on the first callback and cached.
            boolean isShow = false;
            int scrollOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout layoutParam, int verticalOffset) {
                if (NewIssueFragment.this.collapsedToolbar == null ||
                        NewIssueFragment.this.issueTypeFromExtra == null) {
                    return;
                }

                if (scrollOffset == -1) {
                    scrollOffset = getResources().getDimensionPixelSize(R.dimen.margin_xxxs);
                }

                // The title appears once the bar has shrunk to the toolbar plus the margin. For
                // example, with a bar 300 px tall, a toolbar of 100 px and a margin of 4 px, the
                // title shows once verticalOffset ≤ -196. isShow ensures the reset to " " happens
                // only once per change back.
                if (layoutParam.getHeight() - toolbar.getHeight() - scrollOffset + verticalOffset <= 0) {
                    NewIssueFragment.this.collapsedToolbar.setTitle(NewIssueFragment.this.issueTypeFromExtra.getName());
                    isShow = true;
                } else if (isShow) {
                    NewIssueFragment.this.collapsedToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    private void displayToolbar() {
        if (actionFromExtra != null) {
            // The icon loads only when an action was passed.
            imageLoader.display(actionFromExtra.getIconPreviewUrl(), toolbarIcon);
        }
        if (locationFromExtra != null) {
            String parentLocation = locationFromExtra.getParentName();
            // With no parent name, the whole subtitle becomes the title. Otherwise the parent name
            // is the title and the subtitle goes under it. getParentName is dereferenced without a
            // null check.
            if (parentLocation.isEmpty()) {
                toolbar.setTitle(getLocationSubTitle(locationFromExtra));
            } else {
                toolbar.setTitle(parentLocation);
                toolbar.setSubtitle(getLocationSubTitle(locationFromExtra));
            }
        }
        if (issueTypeFromExtra != null) {
            issueTypeTextView.setText(issueTypeFromExtra.getName());
        } else {
            issueTypeTextView.setText(null);
        }
    }

    /**
     * Skips parent name 0 and joins the rest, then the location's own name, with ", ". For
     * example, parents [A, B, C] and name D give "B, C, D". A list with fewer than two entries, or
     * none, returns the name alone.
     */
    public String getLocationSubTitle(Location complaintLocation) {
        if (complaintLocation == null) {
            return null;
        }

        List<String> parentNames = complaintLocation.getParentNames();
        if (parentNames == null || parentNames.size() < 2) {
            return complaintLocation.getName();
        }

        String subTitle = "";
        for (int i = 1; i < parentNames.size(); ++i) {
            subTitle += parentNames.get(i) + ", ";
        }
        subTitle += complaintLocation.getName();

        return subTitle;
    }

    /**
     * Resets the processor's attribute map to empty and clears the container, so calling this
     * again does not duplicate fields. Only the attributes accepted by NewIssueAttributeFilter
     * become fields.
     */
    protected void createFields() {
        dynamicAttributesProcessor.setAttributesMap(new HashMap<>());
        fieldContainer.clear();
        final Set<IssueTypeAttribute> filteredAttributes = AttributeFilterUtils.filter(issueTypeFromExtra.getAttributes(), new NewIssueAttributeFilter());
        fieldContainer.addAll(fieldFactory.createFields(filteredAttributes, null));
    }

    protected void initDynamicFields() {
        // Whenever the processor changes field visibility, the apply button is reattached.
        dynamicAttributesProcessor = new DynamicAttributesProcessor(locationFromExtra, new DynamicAttributesProcessor.IUpdateVisibilityListener() {
            @Override
            public void onVisibilityUpdated() {
                reattachActionButton();
            }
        });
    }

    protected void displayFields() {
        // Binders are created from the container's current fields, so createFields must run first.
        // Visibility is calculated only after the binders are set.
        dynamicAttributesProcessor.setFiledBinders(fieldBinderFactory.createFieldBinders(fieldContainer.getFields()));
        dynamicAttributesProcessor.calculateFieldsVisibility();
    }

    private boolean isAuthorized() {
        // A temporary account counts as not signed in.
        return !account.isTemporary();
    }

    private boolean isFieldsValid() {
        // Validates for availableAction. For each invalid position the callback receives, the
        // scroll view jumps to that field's top, provided its binder exists.
        final boolean isFieldsValid = fieldContainer.isFieldsValidFor(availableAction, new FieldContainer.IFieldValidationCallback() {
            @Override
            public void fieldIsInvalid(int fieldPosition) {
                final FieldBinder fieldBinder = dynamicAttributesProcessor.getFieldBinderAt(fieldPosition);
                if (fieldBinder != null) {
                    scrollView.scrollTo(0, fieldBinder.getView().getTop());
                }
            }
        });

        return isFieldsValid;
    }

    private boolean isLocationValid() {
        boolean validationResult = true;

        // A missing location fails the check only when the issue type requires one, and the user
        // then sees a toast.
        if (issueTypeFromExtra.isLocationRequired() && locationFromExtra == null) {
            Toast.makeText(getContext(), R.string.toast_failed_location_required, Toast.LENGTH_SHORT).show();
            validationResult = false;
        }

        Log.i("Location validation result: " + validationResult);

        return validationResult;
    }

    protected void createIssue() {
        final Context context = getContext();
        final Long locationId = locationFromExtra != null ? locationFromExtra.getId() : null;
        final HashMap<String, Object> attributes = fieldContainer.retrieveKeyValuePairs(null);
        // && binds tighter than ||, so the location is sent for signed-in executives and for any
        // responsible account, even a temporary one. Every other account sends null.
        final android.location.Location geoLocation =
                (isAuthorized() && account.isExecutive()) || account.isResponsible() ? geoLocationApi.getLastLocation() : null;
        Log.i("Create issue: " +
                "locationId=" + locationId +
                "; issueTypeId=" + issueTypeFromExtra.getId() +
                "; geoLocation=" + geoLocation +
                "attributes='" + attributes + "'");

        // The dialog opened here is dismissed by CreateIssueHandlerCallback on success or on
        // error.
        progressDialog = DialogUtils.showProgress(context, progressDialog,
                getString(R.string.wait_issue_creation));
        newIssueInteractor.postCreateIssue(locationId, issueTypeFromExtra.getId(), attributes, geoLocation,
                new WeakSmbcHandler<>(createIssueHandlerCallback));
    }

    /**
     * Notifies the host first, then tracks the "issue_send" event.
     */
    protected void onIssueCreated(Issue issue) {
        issueCreationCallbacks.onIssueCreationCompleted(issue);
        analytics.track("issue_send");
    }

    /**
     * Runs its checks in order and stops at the first one that fails, without showing progress. A
     * failed sign-in or mobile check opens another screen whose RESULT_OK brings the flow back
     * here.
     */
    private void tryToCreateIssue() {
        Log.d("Try to create issue");

        if (!hasInternetConnection()) {
            Log.d("Interrupted issue creation: No Internet connection");
            return;
        }

        if (!isAuthorized()) {
            Log.i("Interrupted new issue creation: Account not authorized => display sign in fragment");
            HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_SIGN_IN", REQUEST_CODE_SIGN_IN);
            return;
        }
        if (!account.hasMobile()) {
            Log.i("Interrupted new issue creation: Account doesn't have mobile => display create mobile fragment");
            HookActivity.startForResult(this, "smartbc.ui.activity.PRODOM_CREATE_MOBILE", REQUEST_CODE_SIGN_IN);
            return;
        }
        if (!isLocationValid()) {
            Log.w("Interrupted issue creation: Location validation failed");
            return;
        }
        if (!isFieldsValid()) {
            return;
        }
        // Passes the fields with no extra argument and no result runnable. The outcome arrives
        // through finishWithResult, finishWithException or finishWithoutResult.
        issueRulesManager.applyRulesForActionType(issueTypeFromExtra, availableAction, fieldContainer.getFields(),
                null, null);
    }

    /**
     * Ignores the action type and the runnable and posts the issue.
     */
    @Override
    public void finishWithResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable) {
        createIssue();
    }

    @Override
    public void finishWithException(final Exception exception, final IssueTypeAttribute.Action.ActionType actionType,
                                    final Runnable resultRunnable) {
        // Retry reapplies the rules with the same action type and runnable that failed. Cancel
        // only closes the dialog, leaving the form open for another attempt.
        new BlurSmbcDialog.Builder(getActivity())
                .setMessage(getString(R.string.shift_print_error, DialogUtils.getErrorMessage(getContext(), exception)))
                .setPositiveButton(R.string.qr_dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        issueRulesManager.applyRulesForActionType(issueTypeFromExtra, actionType, fieldContainer.getFields(),
                                null, resultRunnable);
                    }
                })
                .setNegativeButton(R.string.order_print_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void finishWithoutResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable) {
        // The rules finished without needing an issue, so the host is told to complete without
        // one.
        issueCreationCallbacks.onCompleteWithoutCreation();
    }

    @Override
    public void displayRulesProgress(boolean visible) {
        // Reuses the shared progressDialog field, so this dialog replaces any progress dialog
        // already showing rather than stacking on it.
        if (visible) {
            progressDialog = DialogUtils.showProgress(getContext(), progressDialog,
                    getString(R.string.fiscal_printer_waiting));
        } else {
            DialogUtils.dismissProgress(getContext(), progressDialog);
        }
    }

    @Override
    public android.app.Activity getActivityContext() {
        return getActivity();
    }

    @Override
    public Fragment getFragmentContext() {
        return this;
    }

    private void initIssueCreationCallbacks() {
        // Fails fast when the host activity cannot receive the creation results.
        if (!(getActivity() instanceof IssueCreationCallbacks)) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement NewIssueFragment.IssueCreationCallbacks");
        }
        issueCreationCallbacks = (IssueCreationCallbacks) getActivity();
    }

    /**
     * Handles the reply to postCreateIssue. Both paths dismiss the progress dialog first.
     */
    private class CreateIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {
        @Override
        public void onRequestError(Exception exception) {
            DialogUtils.dismissProgress(getContext(), progressDialog);

            // An exception that carries a message gets a detailed dialog. A null exception or one
            // without a message gets the generic toast.
            if (exception != null && exception.getMessage() != null) {
                DialogUtils.showException(getContext(), exception);
            } else {
                Toast.makeText(getContext(), getString(R.string.toast_failed_issue_creation),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            DialogUtils.dismissProgress(getContext(), progressDialog);
            onIssueCreated(issue);
        }
    }

    private void sendToAnalyticsPhotoPickedFromGallery() {
        // Both photo events carry the issue type id as a string under "item_id".
        analytics.track("photo_from_gallery", Collections.singletonMap("item_id", String.valueOf(issueTypeFromExtra.getId())));
    }

    private void sendToAnalyticsPhotoPickedFromCamera() {
        analytics.track("photo_from_camera", Collections.singletonMap("item_id", String.valueOf(issueTypeFromExtra.getId())));
    }

    /**
     * The host activity must implement this. It receives either the created issue or a notice that
     * the rules finished without creating one.
     */
    public interface IssueCreationCallbacks {
        void onIssueCreationCompleted(Issue issue);
        void onCompleteWithoutCreation();
    }
}
