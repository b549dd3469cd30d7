/*
 * Base screen for showing one issue and acting on it. It loads the issue from the server and shows
 * its type, location, rating and the action buttons that fit the account's role and the issueMode.
 * It sends close, escalate, proceed, transfer, confirm, executor, rating, SLA, accident-effect,
 * refund and barcode requests through issueInteractor, each with a handler object built once in
 * onCreate and wrapped in a WeakSmbcHandler. Replies go to onPostObtainDataFromSrvExecute, and
 * several replies then finish the screen with a toast. Many actions first ask needToUpdateIssue;
 * if it returns true, they store a continuation in updateIssueCallback and call the subclass's
 * tryToUpdateIssue, and that continuation then either re-runs the action or takes the failure
 * path. Location updates, the barcode receiver and the photo-upload callback are registered in
 * onCreate and released in onDestroy.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.HashMap;

import org.zalvelix.common.exception.FiscalPrinterException;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.BarcodeScannerReceiver;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.interfaces.ExceptionCallback;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.AcquiredStatus;
import org.zalvelix.common.model.GeoPosition;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.sales.GatherOrderInfo;
import org.zalvelix.common.model.sales.OrderLine;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.issue._IssueActivityPresenter;
import org.zalvelix.smartbc.manager.ExceptionMediaPlayer;
import org.zalvelix.smartbc.manager.UploadPhotoManager;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.UiHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.component.IssueActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.IssueActivityInteractor;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.widget.FabMenu;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.GeoLocationApi;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;

import ru.sbcs.prodom.R;

/**
 * Abstract base for issue screens: subclasses supply how an issue is closed, escalated, proceeded,
 * updated and checked for pending edits, plus onFiledVisibilityUpdated, while this class holds the
 * shared request plumbing, role-based button rules, barcode capture and photo-upload feedback.
 */
@Deprecated
public abstract class IssueActivity extends AbstractPullToRefreshActivity
        implements BarcodeScannerReceiver, UploadPhotoManager.PhotoUploadCallbacks, RulesManagerCallback {

    /**
     * Mode the screen was opened in; updateButtonsUI and updateCloseButtonUI branch on INBOX,
     * IN_PROCESS and ON_REVIEW, and canAcquireIssue and the proceed button require INBOX.
     */
    protected IssueMode issueMode;
    /**
     * When false, obtainDataFromSrv posts a seen event for eventId, and isIssueChanged reports the
     * issue as changed even if its hash matches.
     */
    protected boolean issueSeenFromExtra;
    /**
     * Hash of the issue as first received; isIssueChanged compares it with issue.hashCode() to
     * pick the result code on finish.
     */
    protected int issueOriginHash;
    /**
     * Event posted as seen by obtainDataFromSrv; a null value skips that post.
     */
    protected String eventId;

    /**
     * Id sent with every request in this class; the result intent and the launched screens use
     * issue.getId() instead.
     */
    protected long issueId;


    /**
     * Created on first use in playGatherInfoSound, so it stays null until a gather result carries
     * a sound; onDestroy releases it only if it was created.
     */
    protected ExceptionMediaPlayer mediaPlayer;

    /**
     * Receives acquire/release results from postUpdateIssueProgress and routes them to
     * onChangeIssueStatusSuccess or onChangeIssueStatusFailed.
     */
    protected UseCaseCallback useCaseCallback;
    protected GetIssueHandlerCallback getIssueHandlerCallback;
    protected CloseIssueHandlerCallback closeIssueHandlerCallback;
    protected EscalateIssueHandlerCallback escalateIssueHandlerCallback;
    protected TransferIssueHandlerCallback transferIssueHandlerCallback;
    protected ConfirmIssueExecutionHandlerCallback confirmIssueExecutionHandlerCallback;
    protected UpdateExecutorsHandlerCallback updateExecutorsHandlerCallback;
    protected UpdateIssueRatingHandlerCallback updateIssueRatingHandlerCallback;
    protected ProceedNextStepHandlerCallback proceedNextStepHandlerCallback;

    protected BarcodeScannerSender barcodeSender;
    protected GeoLocationApi geoLocationApi;
    /**
     * Holds the implicitCreation flag that createAccidentEffect sets before each post, so this
     * single instance decides whether the reply finishes the screen.
     */
    protected CreateAccidentEffectHandlerCallback createAccidentEffectHandlerCallback;
    protected UpdateSlaHandlerCallback updateSlaHandlerCallback;
    protected RefundOrderHandlerCallback refundOrderHandlerCallback;
    protected ProcessBarcodeHandlerCallback processBarcodeHandlerCallback;

    /**
     * Called with true after a photo upload completes and with false after it fails or is
     * declined; while null, upload results only dismiss the progress dialog.
     */
    protected CallbackHandler<Boolean> photoUploadCallback;
    /**
     * Continuation for the pending tryToUpdateIssue: true resumes the interrupted action, false
     * takes its failure path. Each action overwrites it, so only the most recent action is
     * resumed.
     */
    protected CallbackHandler<Boolean> updateIssueCallback;

    protected IssueRulesManager issueRulesManager;

    /**
     * Null until the first server reply; hasData, onRefresh, isIssueChanged and the order/barcode
     * guards all test this.
     */
    protected Issue issue;

    /**
     * Characters collected by dispatchKeyEvent since the last Enter; emptied after every send,
     * whether the send succeeds or throws.
     */
    private String barcode = "";

    protected IssueActivityInteractor issueInteractor;

    protected _IssueActivityPresenter presenter;

    // UI
    // Top toolbar components
    protected CollapsingToolbarLayout collapsedToolbar;
    protected View topCardView;
    protected View bottomCardView;
    protected TextView issueNameTextView;
    protected TextView issueTypeTextView;
    protected TextView locationTextView;
    protected View dividerView;

    protected AppBarLayout issueToolbarParentView;
    protected ViewGroup topAdditionalLayout;
    protected ViewGroup bottomAdditionalLayout;
    protected TextView acquireIssueButton;

    protected FabMenu fabMenu;
    protected FloatingActionButton fab;
    protected NestedScrollView scrollView;

    // Rating components
    protected View ratingParentView;
    protected TextView ratingTitleTextView;
    protected ViewGroup ratingStarsParentView;

    protected ViewGroup fieldsParentView;
    protected ViewGroup contentView;
    /**
     * When true, a successful rating update finishes the screen with RESULT_OK instead of
     * redrawing it and offering the rate-app dialog.
     */
    protected boolean ratingRequired = false;

    // Toolbar components
    protected ViewGroup toolbarRatingLayout;
    protected TextView toolbarRatingText;

    // Callback or action buttons
    protected TextView closeButton;
    protected TextView proceedToNextStepButton;
    protected View chooseExecutorButton;
    protected View changeExecutorButton;
    protected View reopenButton;
    protected View buttonsLayout;
    protected TextView checkListReviewButton;

    protected IAccount account;

    protected DateFormat fieldDateFormat;

    protected NotificationHelper notificationHelper;

    protected Analytics analytics;

    /**
     * Shown by showRateAppDialog after a rating of 4 or 5.
     */
    AppMarketLauncherDialog rateAppDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate and before barcodeSender is used two lines
        // below, so injected fields such as account, barcodeSender and issueInteractor are already
        // set for anything that runs during creation.
        prepareActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Paired with unRegisterPhotoUploadCallback in onDestroy; without it the onPhotoUpload*
        // methods below are never called for this screen.
        UploadPhotoManager.registerPhotoUploadCallback(this);
        Context appContext = getApplicationContext();
        barcodeSender.addReceiver(this);
        // Location updates start here so getLastLocation can return a fix when an action is taken;
        // until a fix exists it may return null, and requests then carry no location.
        geoLocationApi = new GeoLocationApi(appContext);
        geoLocationApi.startLocationUpdates(appContext);
        // Each handler is built once and reused for every request of its kind, so any state on it,
        // such as implicitCreation, is shared between those requests.
        useCaseCallback = new UseCaseCallback(this);
        updateIssueRatingHandlerCallback = new UpdateIssueRatingHandlerCallback();
        getIssueHandlerCallback = new GetIssueHandlerCallback();
        transferIssueHandlerCallback = new TransferIssueHandlerCallback();
        closeIssueHandlerCallback = new CloseIssueHandlerCallback();
        escalateIssueHandlerCallback = new EscalateIssueHandlerCallback();
        confirmIssueExecutionHandlerCallback = new ConfirmIssueExecutionHandlerCallback();
        proceedNextStepHandlerCallback = new ProceedNextStepHandlerCallback();
        createAccidentEffectHandlerCallback = new CreateAccidentEffectHandlerCallback();
        updateSlaHandlerCallback = new UpdateSlaHandlerCallback();
        updateExecutorsHandlerCallback = new UpdateExecutorsHandlerCallback();
        processBarcodeHandlerCallback = new ProcessBarcodeHandlerCallback();
        refundOrderHandlerCallback = new RefundOrderHandlerCallback();
    }

    protected IssueActivityComponent prepareActivityComponent() {
        // Extends the user-scoped component with a module bound to this activity; subclasses can
        // override this to inject a different component.
        return App.getUserComponent().plus(new IssueActivityModule(this));
    }

    @Override
    public void onDestroy() {
        // The resources are released in the reverse of their setup in onCreate; the media player
        // is released only if a sound was ever played.
        super.onDestroy();
        geoLocationApi.stopLocationUpdates();
        barcodeSender.removeReceiver(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        UploadPhotoManager.unRegisterPhotoUploadCallback(this);

    }

    @Override
    public void onRefresh() {
        // A task issue is updated first when needed, then the refresh goes on.
        if (issue != null
                && issue.getIssueType().isTask()
                && needToUpdateIssue()) {

            // IssueActivity.super is needed inside the anonymous class to reach the base refresh
            // directly, so a resumed refresh does not re-enter this override and ask
            // needToUpdateIssue again.
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        IssueActivity.super.onRefresh();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            super.onRefresh();
        }
    }

    /**
     * Always finishes with result code 301, whether or not isIssueChanged would report a change.
     */
    protected void finishWithToast(int resId) {
        Toast.makeText(getApplicationContext(), getString(resId), Toast.LENGTH_SHORT).show();
        finishWithResult(301);
    }

    protected void finishWithResult() {
        // Example: an issue that was seen from the extra and still has its original hash gives
        // false, so the code is 0; any edit that changes the hash, or an issue not seen from the
        // extra, gives 301. A null issue also gives 0.
        finishWithResult(isIssueChanged() ? 301 : 0);
    }

    protected void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        // With no loaded issue, the caller gets an intent with no id or rating extras.
        if (issue != null) {
            intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issue.getId());
            intent.putExtra("org.zalvelix.EXTRA_ISSUE_RATING", issue.getReview().getRating());
        }
        setResult(resultCode, intent);
        finish();
    }

    protected boolean isIssueChanged() {
        boolean changed = false;
        if (issue != null) {
            // Example: issueSeenFromExtra false makes this true even when the hashes match; with
            // it true, only a hash mismatch counts.
            changed = issueOriginHash != issue.hashCode() || !issueSeenFromExtra;

        }
        return changed;
    }

    @Override
    protected void initUI() {
        // The layout is set first so every findViewById below, and any lookup done by
        // super.initUI, finds this screen's views; subclasses change the layout through
        // getContentViewLayoutId.
        setContentView(getContentViewLayoutId());
        super.initUI();

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        contentView = (ViewGroup) findViewById(R.id.content);
        issueToolbarParentView = (AppBarLayout) findViewById(R.id.issue_toolbar_parent_view);

        collapsedToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsed_toolbar);

        // These three lookups are scoped to the app bar, so they find the views inside it even if
        // the same ids appear elsewhere.
        issueNameTextView = (TextView) issueToolbarParentView.findViewById(R.id.issue_name_text_view);
        issueTypeTextView = (TextView) issueToolbarParentView.findViewById(R.id.issue_type_text_view);
        locationTextView = (TextView) issueToolbarParentView.findViewById(R.id.issue_location_text_view);

        Typeface typefaceMedium = MercuryTypeFace.createMedium(this);
        collapsedToolbar.setCollapsedTitleTypeface(typefaceMedium);

        Typeface typefaceRegular = MercuryTypeFace.createRegular(this);
        collapsedToolbar.setExpandedTitleTypeface(typefaceRegular);

        // Pickers and delivery men get the location as the collapsed-toolbar subtitle, so the
        // subtitle is allowed to wrap onto more lines.
        if (account.isPicker() || account.isDeliveryMan()) {
            if (toolbar instanceof SmartSpaceToolbar) {
                ((SmartSpaceToolbar) toolbar).setSubtitleSingleLine(false);
            }
        }

        issueToolbarParentView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Listener-local state: scrollOffset is -1 until the dimension is read once, and
            // isShow records whether the collapsed titles are currently shown.
            int scrollOffset = -1;
            boolean isShow = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Nothing happens until an issue with a type is loaded, so scrolling before the
                // first reply leaves the titles alone.
                if (collapsedToolbar != null && issue != null && issue.getIssueType() != null) {

                    if (scrollOffset == -1) {
                        scrollOffset = getResources().getDimensionPixelSize(R.dimen.margin_xxxs);
                    }
                    // The bar counts as collapsed when its remaining height fits under the toolbar
                    // plus a small margin. Example: bar 400 px, toolbar 150 px, margin 4 px gives
                    // 246 px of travel, so verticalOffset -246 or lower shows the titles and -245
                    // does not.
                    if (appBarLayout.getHeight() - toolbar.getHeight() - scrollOffset + verticalOffset <= 0) {
                        // Only pickers and delivery men get the location as a subtitle, and only
                        // when the issue defines one; every other role gets the type name alone.
                        if (account.isPicker() || account.isDeliveryMan()) {
                            if (issue.isLocationDefined()) {
                                setToolbarTitles(issue.getIssueType().getName(), issue.getLocation().getFullName());
                            } else {
                                setToolbarTitles(issue.getIssueType().getName(), null);
                            }
                        } else {
                            setToolbarTitles(issue.getIssueType().getName(), null);
                        }
                        isShow = true;
                    } else if (isShow) {
                        setToolbarTitles(null, null);
                        isShow = false;
                    }
                }
            }
        });

        ratingParentView = findViewById(R.id.rating_parent_view);
        ratingStarsParentView = (ViewGroup) findViewById(R.id.rating_stars_parent_view);
        ratingTitleTextView = (TextView) findViewById(R.id.rating_title_text_view);

        toolbarRatingLayout = (ViewGroup) findViewById(R.id.issue_toolbar_rate_layout);
        toolbarRatingText = (TextView) findViewById(R.id.label_rating_text_view);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewGroup parentView = (ViewGroup) findViewById(R.id.parent);
        fabMenu = new FabMenu(parentView, fab);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down (positive dy) hides the button; scrolling up shows it again only
                // if the menu has items, so an empty menu never shows a button.
                int dy = scrollY - oldScrollY;
                if (dy > 0) {
                    fab.hide();
                } else if (dy < 0 && fabMenu.hasItems()) {
                    fab.show();
                }
            }
        });

        /// Get content components ///

        // Buttons
        checkListReviewButton = (TextView) findViewById(R.id.btn_issue_checklist_on_review);
        closeButton = (TextView) findViewById(R.id.btn_issue_close);
        proceedToNextStepButton = (TextView) findViewById(R.id.btn_issue_proceed_to_next_step);
        reopenButton = findViewById(R.id.btn_issue_reopen);
        chooseExecutorButton = findViewById(R.id.btn_issue_choose_executor);
        changeExecutorButton = findViewById(R.id.btn_issue_change_executor);
        acquireIssueButton = (TextView) findViewById(R.id.btn_accuire_issue);

        fieldsParentView = (ViewGroup) findViewById(R.id.readonly_fields_parent_view);

        buttonsLayout = findViewById(R.id.buttons_layout);

        dividerView = findViewById(R.id.divider);
        // Cards
        topCardView = findViewById(R.id.content_top_card_view);

        bottomCardView = findViewById(R.id.content_bottom_card_view);

        topAdditionalLayout = (ViewGroup) findViewById(R.id.fields_top_additional_view);

        bottomAdditionalLayout = (ViewGroup) findViewById(R.id.fields_bottom_additional_view);

    }

    protected void displayType() {
        // A null type leaves the previous text in place rather than clearing it.
        if (issue.getIssueType() != null)
            issueTypeTextView.setText(issue.getIssueType().getName());
    }

    protected void displayLocation() {
        // Hidden first so that redisplaying an issue without a location clears a location shown
        // earlier.
        locationTextView.setVisibility(View.GONE);
        if (issue.isLocationDefined()) {
            locationTextView.setText(issue.getLocation().getFullName());
            locationTextView.setVisibility(View.VISIBLE);
        }
    }

    protected void displayCheckListReviewBtnIfNeeded() {
        // Reset to hidden on every call; it is shown only for an open checklist in ON_REVIEW mode.
        checkListReviewButton.setVisibility(View.GONE);
        if (issue.isClosed()) return;
        if (issueMode == IssueMode.ON_REVIEW) {
            if (issue.getIssueType().isChecklist()) {
                checkListReviewButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acquiring or releasing needs INBOX mode, an open issue, and a responsible or executive
     * account.
     */
    private boolean canAcquireIssue() {
        return issueMode == IssueMode.INBOX
                && !issue.isClosed()
                && (account.isResponsible() || account.isExecutive());
    }

    protected void displayAcquireButtonIfNeeded() {
        if (!canAcquireIssue()) {
            acquireIssueButton.setVisibility(View.GONE);
        } else {
            // The position is taken when the button is displayed, not when it is clicked, and
            // stays null when no fix is available.
            Location location = geoLocationApi.getLastLocation();
            final GeoPosition geoPosition = location == null ? null :
                    new GeoPosition(location.getLatitude(), location.getLongitude());
            acquireIssueButton.setVisibility(View.VISIBLE);
            // An issue already in progress offers release; any other offers acquire.
            acquireIssueButton.setText(issue.isInProgress() ? R.string.issue_release :
                    R.string.issue_acquire);
            acquireIssueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both paths send the current in-progress flag. The resumed path shows no
                    // progress dialog here and passes false as the last argument, while the direct
                    // path shows one and passes true; in both, the reply reaches useCaseCallback.
                    if (needToUpdateIssue()) {
                        updateIssueCallback = new CallbackHandler<Boolean>() {
                            @Override
                            public void callback(Boolean result) {
                                if (result) {

                                    issueInteractor.postUpdateIssueProgress(issueId, geoPosition,
                                            issue.isInProgress(), false, useCaseCallback);
                                } else {
                                    // A failed update turns into the same snackbar as a failed
                                    // status change.
                                    onChangeIssueStatusFailed();
                                }
                            }
                        };
                        tryToUpdateIssue();
                    } else {
                        progressDialog = DialogUtils.showProgress(IssueActivity.this, progressDialog,
                                getString(R.string.waiting));
                        issueInteractor.postUpdateIssueProgress(issueId, geoPosition,
                                issue.isInProgress(), true, useCaseCallback);
                    }
                }
            });
        }
    }

    protected void displayFab() {
        // Cleared first so that calling this again rebuilds the menu from the presenter's current
        // actions instead of appending duplicates.
        fabMenu.clear();
        for(_IssueActivityPresenter.FabAction action : presenter.getAvailableFabActions()){
            fabMenu.addMenuItem(presenter.getFabActionIconRes(action),
                    presenter.getFabActionLabelRes(action),
                    presenter.getFabClickListener(action));
        }
        fabMenu.create();
    }

    public void setTopAdditionalVisibility(int visibility) {
        topCardView.setVisibility(visibility);
    }

    public void setBottomAdditionalVisibility(int visibility) {
        bottomCardView.setVisibility(visibility);
    }

    public ViewGroup getTopAdditionalLayout() {
        return topAdditionalLayout;
    }

    public ViewGroup getBottomAdditionalLayout() {
        return bottomAdditionalLayout;
    }

    public ViewGroup getAuthorMobileLayout() {
        return (ViewGroup) findViewById(R.id.author_field_mobile);
    }

    public void setAuthorMobileVisibility(int visibility) {
        findViewById(R.id.author_mobile_layout).setVisibility(visibility);
    }

    protected void closeFabMenu() {
        fabMenu.closeFabMenu();
    }

    /**
     * Shows the divider only when both button groups have at least one visible child. Example: a
     * visible close button in the black group and nothing visible in the white group leaves the
     * divider gone.
     */
    protected void updateDividerLayout() {

        ViewGroup buttonsLayout1 = (ViewGroup) findViewById(R.id.buttons_layout_black);
        ViewGroup buttonsLayout2 = (ViewGroup) findViewById(R.id.buttons_layout_white);

        boolean buttonsLayout1IsVisible = false;
        for (int i = 0; i < buttonsLayout1.getChildCount(); i++) {
            if (buttonsLayout1.getChildAt(i).getVisibility() == View.VISIBLE) {
                buttonsLayout1IsVisible = true;
                break;
            }
        }

        boolean buttonsLayout2IsVisible = false;
        for (int i = 0; i < buttonsLayout2.getChildCount(); i++) {
            if (buttonsLayout2.getChildAt(i).getVisibility() == View.VISIBLE) {
                buttonsLayout2IsVisible = true;
                break;
            }
        }

        if (buttonsLayout1IsVisible && buttonsLayout2IsVisible) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    @Deprecated
    protected void updateButtonsUI() {
        // The close button is set up first; its own switch decides both its visibility and its
        // click action.
        updateCloseButtonUI();

        // Dismiss auxiliary buttons, then check everything for current issue status
        fab.setVisibility(View.GONE);
        reopenButton.setVisibility(View.GONE);
        chooseExecutorButton.setVisibility(View.GONE);
        changeExecutorButton.setVisibility(View.GONE);

        // Each mode can reveal at most one of the three buttons reset above, and only for a
        // responsible account on an open task; a mode not listed leaves all three hidden.
        switch (issueMode) {
            case INBOX: {
                chooseExecutorButton.setVisibility(account.isResponsible() &&
                    !issue.isClosed() && issue.getIssueType().isTask() ?
                    View.VISIBLE : View.GONE);
                break;
            }
            case IN_PROCESS: {
                changeExecutorButton.setVisibility(account.isResponsible() &&
                    !issue.isClosed() && issue.getIssueType().isTask() ?
                    View.VISIBLE : View.GONE);
                break;
            }
            case ON_REVIEW: {
                // Reopening also needs the issue to be on check.
                reopenButton.setVisibility(account.isResponsible() &&
                        !issue.isClosed() && issue.isOnCheck() && issue.getIssueType().isTask() ?
                        View.VISIBLE : View.GONE);
                break;
            }
        }
        // Each of these helpers resets its own button before deciding, so calling updateButtonsUI
        // repeatedly is consistent.
        displayProceedButtonIfNeeded();
        displayCheckListReviewBtnIfNeeded();
        displayAcquireButtonIfNeeded();
    }

    protected void displayProceedButtonIfNeeded() {
        // Only an INBOX manager on an open task can see this button; pickers face the two extra
        // step checks below.
        proceedToNextStepButton.setVisibility(View.GONE);
        if (issueMode != IssueMode.INBOX) return;
        if (account.isManager() && !issue.isClosed() && issue.getIssueType().isTask()) {
            // Cases for a picker: step 1 or later is hidden; step 0 of a non-delivery task is
            // hidden; step 0 of a delivery task shows the button with the order label. A manager
            // who is not a picker sees the button with the layout's text.
            if (account.isPicker() && issue.getCurrentStep() != 0) return;
            if (account.isPicker() && issue.getCurrentStep() == 0 && !issue.getIssueType().isDeliveryTask()) return;
            proceedToNextStepButton.setVisibility(View.VISIBLE);
            if (account.isPicker()) {
                proceedToNextStepButton.setText(R.string.issue_proceed_order);
            }
        }

    }

    @Deprecated
    protected void updateCloseButtonUI() {

        // A null listener leaves the button with no click action; every branch sets visibility,
        // and only the visible branches set a listener.
        View.OnClickListener actionOnClickListener = null;
        int visibility;
        switch (issueMode) {
            case INBOX: {
                if (account.isResponsible() || account.isManager()) {
                    // Responsible or manager accounts close any open issue, except that a picker
                    // on step 0 of a delivery task gets no close button.
                    if (!issue.isClosed() && !(issue.getIssueType().isDeliveryTask() && account.isPicker() && issue.getCurrentStep() == 0)) {
                        visibility = View.VISIBLE;
                        actionOnClickListener = new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                tryToCloseIssue();

                            }
                        };
                    } else {
                        visibility = View.GONE;
                    }
                } else if (account.isExecutive()) {
                    if (issue.isOnModeration() || issue.isInProgress()) {
                        visibility = View.VISIBLE;
                        actionOnClickListener = new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                tryToTransferIssueToReviewer();
                            }
                        };
                    } else {
                        visibility = View.GONE;
                    }
                } else {
                    visibility = View.GONE;
                }

                break;
            }
            case IN_PROCESS: {
                // In IN_PROCESS mode, only a responsible account can close an open task, and
                // picking tasks are excluded.
                if (account.isResponsible() && issue.getIssueType().isTask() && !issue.isClosed() && !issue.isPickingTask()) {
                    visibility = View.VISIBLE;
                    actionOnClickListener = new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            tryToCloseIssue();
                        }
                    };
                } else {
                    visibility = View.GONE;
                }
                break;
            }
            case ON_REVIEW: {
                // Checklists never use this button in review; displayCheckListReviewBtnIfNeeded
                // offers the checklist review button instead.
                if (issue.getIssueType().isChecklist()) {
                    visibility = View.GONE;
                } else {
                    if (account.isResponsible() && issue.isOnCheck()) {
                        visibility = View.VISIBLE;
                        actionOnClickListener = new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                tryToConfirmIssueExecution();

                            }
                        };
                    } else {
                        visibility = View.GONE;
                    }
                }
                break;
            }
            default: {
                visibility = View.GONE;
            }
        }

        // The label is set even when the button ends up hidden.
        closeButton.setText(issue.getIssueType().isChecklist() ? R.string.checklist_close :
                R.string.issue_close);
        closeButton.setOnClickListener(actionOnClickListener);
        closeButton.setVisibility(visibility);
    }

    @Override
    protected void setScreenHint(int screenHint) {
        super.setScreenHint(screenHint);
        // The content stays hidden until an issue has been loaded, whatever hint the base class
        // shows.
        contentView.setVisibility(hasData() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean hasData() {
        return issue != null;
    }

    @Override
    protected void obtainDataFromSrv(boolean forced) {
        Log.d("Obtaining issue data from srv: issueId=" + issueId);

        // The reply goes to getIssueHandlerCallback, which hands the issue or error to
        // onPostObtainDataFromSrvExecute.
        issueInteractor.postGetIssue(issueId,
                new WeakSmbcHandler<>(getIssueHandlerCallback));

        // The seen event is posted only when the issue was not marked seen through the extra and
        // an event id exists.
        if (!issueSeenFromExtra && eventId != null) {
            issueInteractor.postSeenEvent(eventId);
        }
    }

    protected abstract void onFiledVisibilityUpdated();

    protected void tryToCloseIssue(final Intent data) {
        // Attributes come back from the result intent; if the extra is absent,
        // getSerializableExtra gives null and null attributes are sent.
        final HashMap<String, Object> attributes =
                (HashMap) data.getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                closeIssue(attributes);
            }
        });
    }

    protected void tryToEscalateIssue(final Intent data) {
        final HashMap<String, Object> attributes =
                (HashMap) data.getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                escalateIssue(attributes);
            }
        });
    }

    protected void tryToUpdateSla(Intent data) {

        // Missing extras fall back to -1; this local issueId shadows the field, so the id from the
        // intent is the one sent.
        final long issueId = data.getLongExtra("org.zalvelix.EXTRA_ISSUE_ID", -1);
        final long slaId = data.getLongExtra("org.zalvelix.EXTRA_SLA_ID", -1);
        final String comment = data.getStringExtra("org.zalvelix.EXTRA_ISSUE_COMMENT");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                updateSla(issueId, slaId, comment);
            }
        });
    }

    protected void tryToProceedIssueToNextStep(final Intent data) {
        final HashMap<String, Object> attributes =
                (HashMap) data.getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                proceedIssueToNextStep(attributes);
            }
        });
    }

    protected void tryToTransferIssueToReviewer() {
        // After a successful update, the method calls itself again; by then needToUpdateIssue is
        // expected to say no, and the confirmation prompt is shown.
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        tryToTransferIssueToReviewer();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // Tasks and checklists get different confirmation texts; the same yes/no labels are
            // used for both.
            int prompt =
                    issue.getIssueType().isTask() ? R.string.dialog_txt_issue_transfer_on_review :
                            R.string.dialog_txt_checklist_transfer_on_review;
            tryToDoSomeAction(getString(prompt), getString(R.string.issue_close_yes),
                    getString(R.string.issue_close_not), new org.zalvelix.common.interfaces.Callback() {
                        @Override
                        public void callback() {
                            transferIssueToReviewer();
                        }
                    }, null);
        }
    }

    protected void tryToConfirmIssueExecution() {
        // Confirmation goes through a yes/no prompt and then posts a close with the confirm
        // handler.
        tryToDoSomeAction(getString(R.string.dialog_txt_issue_confirm_execution),
                getString(R.string.issue_close_yes), getString(R.string.issue_close_not),
                new org.zalvelix.common.interfaces.Callback() {
                    @Override
                    public void callback() {
                        confirmIssueExecution();
                    }
                },
                null);
    }

    protected void tryToUpdateIssueExecutors(final Intent data) {
        // Executor ids and attributes both come from the chooser's result intent and are sent
        // together as a proceed request.
        final long[] executorIds = data.getLongArrayExtra("org.zalvelix.EXTRA_IDS");
        final HashMap<String, Object> attributes =
                (HashMap) data.getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                updateIssueExecutors(executorIds, attributes);
            }
        });
    }

    protected void tryToUpdateIssueRating(final int rating) {
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                updateIssueRating(rating);
            }
        });
    }

    protected void tryToCreateAccidentEffect() {
        // Either answer ends the flow: yes opens the accident-effect screen, no finishes the
        // screen with the issue-closed toast.
        tryToDoSomeAction(R.string.dialog_txt_issue_create_accident_effect_message,
                R.string.dialog_txt_issue_create_accident_effect_positive,
                R.string.dialog_txt_issue_create_accident_effect_negative,
                new org.zalvelix.common.interfaces.Callback() {
                    @Override
                    public void callback() {
                        createAccidentEffect();
                    }
                },
                new org.zalvelix.common.interfaces.Callback() {
                    @Override
                    public void callback() {
                        finishWithToast(R.string.toast_success_issue_closed);
                    }
                });
    }

    protected void tryToCreateAccidentEffect(Intent data) {
        final long issueId = data.getLongExtra("org.zalvelix.EXTRA_ISSUE_ID", -1);
        final long slaId = data.getLongExtra("org.zalvelix.EXTRA_SLA_ID", -1);
        // The implicit flag defaults to false, in which case the reply refreshes the screen but
        // does not finish it.
        final boolean implicitCreation = data.getBooleanExtra("org.zalvelix.EXTRA_IMPLICIT", false);
        final String comment = data.getStringExtra("org.zalvelix.EXTRA_ISSUE_COMMENT");
        tryToDoSomeAction(new org.zalvelix.common.interfaces.Callback() {
            @Override
            public void callback() {
                createAccidentEffect(issueId, slaId, comment, implicitCreation);
            }
        });
    }

    protected void tryToCreateAccidentEffectOnIssueClosed() {
        // Example: a responsible account closing an accident with no effect yet is asked about
        // creating one; any other combination finishes with the closed toast.
        boolean effectWillCreated = account.isResponsible() &&
                issue.isAccident() &&
                !issue.isAccidentEffectCreated();
        if (effectWillCreated) {
            tryToCreateAccidentEffect();
        } else {
            finishWithToast(R.string.toast_success_issue_closed);
        }
    }

    protected void closeIssue(HashMap<String, Object> fiedsVisibility) {
        // Location is sent only for authorized executive or responsible accounts; for others, or
        // when no fix exists, null is sent.
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        Log.i("Close issue: issueId=" + issueId + "; attributes='" + fiedsVisibility
                + "' geoLocation=" + location);
        // The returned dialog is stored back because showProgress may reuse or replace the one
        // passed in; the reply path dismisses it.
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

        issueInteractor.postCloseIssue(issueId, fiedsVisibility, location,
                new WeakSmbcHandler<>(closeIssueHandlerCallback));
    }

    /**
     * Uses the issueId parameter from the caller, not the field.
     */
    protected void updateSla(long issueId, long slaId, String comment) {
        Log.i("Update issue slaTime: issueId=" + issueId + "; slaId=" + slaId + "; comment='"
                + comment + "'");
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
        issueInteractor.postUpdateSla(issueId, slaId, comment,
                new WeakSmbcHandler<>(updateSlaHandlerCallback));
    }

    protected void escalateIssue(HashMap<String, Object> fiedsVisibility) {
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        Log.i("Escalate issue: issueId=" + issueId + "; attributes='" + fiedsVisibility
                + "' geoLocation=" + location);
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

        issueInteractor.postEscalateIssue(issueId, fiedsVisibility, location,
                new WeakSmbcHandler<>(escalateIssueHandlerCallback));
    }

    protected void proceedIssueToNextStep(HashMap<String, Object> fiedsVisibility) {
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        Log.i("Proceed issue to next step: issueId=" + issueId + "; attributes='" + fiedsVisibility
                + "' geoLocation=" + location);
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

        // Proceeding shares postProceedIssue with updateIssueExecutors; here no executor ids are
        // sent.
        issueInteractor.postProceedIssue(issueId, null, fiedsVisibility, location,
                new WeakSmbcHandler<>(proceedNextStepHandlerCallback));
    }

    protected void transferIssueToReviewer() {
        Log.i("Transfer issue to reviewer: issueId=" + issueId);
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

        // Transfer to review and confirmation both post a close with no attributes; only the
        // handler differs, and so does what happens after the reply.
        issueInteractor.postCloseIssue(issueId, null, location,
                new WeakSmbcHandler<>(transferIssueHandlerCallback));
    }

    protected void confirmIssueExecution() {
        Log.i("Confirm issue execution: issueId=" + issueId);
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
        issueInteractor.postCloseIssue(issueId, null, location,
                new WeakSmbcHandler<>(confirmIssueExecutionHandlerCallback));
    }

    protected void updateIssueExecutors(long[] executorIds, HashMap<String, Object> attributes) {
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        Log.i("Update issue executors: issueId=" + issueId + "; executorIds=" + executorIds
                + "; attrs='" + attributes + "' geoLocation=" + location);
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

        issueInteractor.postProceedIssue(issueId, executorIds, attributes, location,
                new WeakSmbcHandler<>(updateExecutorsHandlerCallback));
    }

    protected void updateIssueRating(int rating) {
        Log.i("Update issue rating: issueId=" + issueId + "; rating=" + rating);
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
        // The reply branches on ratingRequired in UpdateIssueRatingHandlerCallback.
        issueInteractor.postUpdateIssueRating(issueId, rating,
                new WeakSmbcHandler<>(updateIssueRatingHandlerCallback));
    }

    private void showRateAppDialog(int rating) {
        // Example: a rating of 3 shows nothing; 4 or 5 opens the rate-app dialog.
        if (rating == 5 || rating == 4) {
            rateAppDialog.show(this, null, null, null, null, null, null);
        }
    }

    protected void createAccidentEffect(long issueId, long slaId, String comment,
            boolean implicit) {
        Location location = account.isAuthorized()
                && (account.isExecutive() || account.isResponsible())
                ? geoLocationApi.getLastLocation()
                : null;
        Log.i("Create accident effects: issueId=" + issueId + "; slaId=" + slaId + "; comment='"
                + comment + "' geoLocation=" + location);
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
        // The flag is stored on the one shared handler before posting; the value in force when the
        // reply arrives decides whether the screen finishes.
        createAccidentEffectHandlerCallback.setImplicitCreation(implicit);

        issueInteractor.postCreateAccidentEffect(issueId, slaId, comment, location,
                new WeakSmbcHandler<>(createAccidentEffectHandlerCallback));
    }

    /**
     * View click entry point; the close logic lives in the subclass's tryToCloseIssue.
     */
    public void onCloseIssueClicked(View v) {
        tryToCloseIssue();
    }

    public void onEscalateIssueClicked() {
        tryToEscalateIssue();
    }

    public void onUpdateIssueSlaClicked() {
        // Same resume pattern as the executor buttons: update first, then call this again so the
        // SLA screen opens with the updated issue.
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        onUpdateIssueSlaClicked();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            UpdateIssueSlaActivity.launch(IssueActivity.this, issue.getId(), issue.getSlaId());
        }
    }

    public void onOrderRefundClicked() {
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        onOrderRefundClicked();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // Without order info, nothing is shown; the prompt names the order's display id and
            // the issue's creation date.
            if (issue != null && issue.getOrderInfo() != null) {
                new BlurSmbcDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage(getString(R.string.refund_dialog_confirmation,
                                issue.getOrderInfo().getDisplayId(),
                                DateUtils.DAY_MONTH_YEAR_FORMAT.format(issue.getCreationDate())))
                        .setPositiveButton(R.string.refund_dialog_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Dismissed before printing so the progress dialog from
                                // printOrderRefundReceipt is not covered by it.
                                printOrderRefundReceipt();
                            }
                        })
                        .setNegativeButton(R.string.refund_dialog_no, null)
                        .show();
            }

        }
    }

    public void onPartOrderRefundClicked() {
        // The refund screen is started, with request code 10078, only when the issue has order
        // info; otherwise the intent is built and dropped.
        Intent intent = new Intent(this, RefundOrderActivity.class);
        if (issue != null && issue.getOrderInfo() != null) {
            intent.putExtra("org.zalvelix.EXTRA_ORDER_ID", issue.getOrderInfo().getId());
            intent.putExtra("org.zalvelix.EXTRA_CREATION_DATE", issue.getCreationDate());
            startActivityForResult(intent, 10078);
        }
    }


    public void onProceedIssueToNextStepClicked(View v) {
        tryToProceedIssueToNextStep();
    }

    /**
     * This overload only opens the accident-effect screen; the four-argument createAccidentEffect
     * is the one that posts the request.
     */
    public void createAccidentEffect() {
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        createAccidentEffect();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            IssueAccidentEffectActivity.launch(IssueActivity.this, issue.getId(), true);
        }
    }

    /**
     * Does nothing here; subclasses may override it to report a failed update.
     */
    protected void showFailedUpdateIssueToast() {}

    public void onReopenIssueClicked(final View v) {
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        onReopenIssueClicked(v);
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // Reassigning starts from the previous executors, while choosing and changing start
            // from the current ones.
            IssueExecutorChooserActivity.launchForReassigning(IssueActivity.this,
                    issue.getPrevExecutorIds(), issue.getAttributes(),
                    issue.getIssueType().getAttributes(), issue.getLocation());
        }
    }

    public void onChooseIssueExecutorClicked(final View v) {
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        onChooseIssueExecutorClicked(v);
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // Choosing and changing an executor open the same chooser with the same data; the two
            // handlers differ only in which button calls them.
            IssueExecutorChooserActivity.launch(IssueActivity.this, issue.getExecutorIds(),
                    issue.getAttributes(), issue.getIssueType().getAttributes(),
                    issue.getLocation());
        }
    }

    public void onChangeIssueExecutorClicked(final View v) {
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result) {
                        onChangeIssueExecutorClicked(v);
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            IssueExecutorChooserActivity.launch(IssueActivity.this, issue.getExecutorIds(),
                    issue.getAttributes(), issue.getIssueType().getAttributes(),
                    issue.getLocation());
        }
    }

    protected abstract void tryToCloseIssue();

    protected abstract void tryToEscalateIssue();

    protected abstract void tryToProceedIssueToNextStep();

    /**
     * Paired with needToUpdateIssue: callers set updateIssueCallback first and call this only when
     * an update is needed.
     */
    protected abstract void tryToUpdateIssue();

    protected abstract boolean needToUpdateIssue();

    protected abstract void updateIssue();

    protected abstract void closeIssue();

    @Override
    public void onPhotoUploadStarted(Photo photo) {
        // Upload events are posted to the UI thread so the dialog and toasts are touched only
        // there, whatever thread reports them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = DialogUtils.showProgress(IssueActivity.this, progressDialog,
                        getString(R.string.wait_photo_uploading));
            }
        });
    }

    @Override
    public void onPhotoUploadCompleted(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueActivity.this, progressDialog);
                // Completion dismisses the upload dialog first, then resumes any pending action
                // with true.
                if (photoUploadCallback != null) {
                    photoUploadCallback.callback(true);
                }
            }
        });
    }

    @Override
    public void onPhotoUploadFailed(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueActivity.this, progressDialog);
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_failed),
                        Toast.LENGTH_SHORT).show();
                // Failure and decline both resume the pending action with false after showing
                // their own toast.
                if (photoUploadCallback != null) {
                    photoUploadCallback.callback(false);
                }
            }
        });
    }

    @Override
    public void onPhotoUploadDeclined(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueActivity.this, progressDialog);
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_declined),
                        Toast.LENGTH_SHORT).show();
                if (photoUploadCallback != null) {
                    photoUploadCallback.callback(false);
                }
            }
        });
    }

    /**
     * Byte-level progress is ignored; only the start and end of an upload change the UI.
     */
    @Override public void onPhotoUploadProgress(Photo photo, int uploadedSize) { }

    void onChangeIssueStatusFailed() {
        DialogUtils.dismissProgress(this, progressDialog);
        showSnackbar(getString(R.string.issue_snackbar_change_status_failed));
    }

    void onChangeIssueStatusSuccess(AcquiredStatus status) {
        DialogUtils.dismissProgress(this, progressDialog);
        // Only the in-progress flag is updated locally from the reply; the issue is not reloaded
        // before updateUI redraws.
        issue.setInProgress(status.isAcquired());
        updateUI();
    }

    @Override
    public void finishWithResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable) {
        // Both finish callbacks only run the runnable when one is given; the action type does not
        // change what happens.
        if (resultRunnable != null) {
            resultRunnable.run();
        }
    }

    @Override
    public void finishWithoutResult(IssueTypeAttribute.Action.ActionType actionType, Runnable resultRunnable) {
        if (resultRunnable != null) {
            resultRunnable.run();
        }
    }

    @Override
    public void finishWithException(Exception e, final IssueTypeAttribute.Action.ActionType actionType,
            final Runnable resultRunnable) {
        BlurSmbcDialog.Builder builder = new BlurSmbcDialog.Builder(this);
        // Fiscal printer errors offer a retry that re-applies the rules for the same action type
        // with the presenter's current fields and mode; any other error only shows its message
        // with a cancel button.
        if (e instanceof FiscalPrinterException) {
            builder
                .setMessage(getString(R.string.order_print_error, DialogUtils.getErrorMessage(this, e)))
                .setPositiveButton(R.string.qr_dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        issueRulesManager.applyRulesForActionType(
                            issue.getIssueType(), actionType,
                            presenter.getFields(), issueMode, resultRunnable);
                    }
                }).setNegativeButton(R.string.order_print_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        } else {
            builder.setMessage(DialogUtils.getErrorMessage(this, e))
                .setPositiveButton(R.string.order_print_cancel, null);
        }
        builder.show();
    }

    @Override public void displayRulesProgress(boolean show) {
        // Rules work shows the printer-waiting text in the same shared progress dialog the
        // requests use.
        if (show) {
            progressDialog = DialogUtils.showProgress(IssueActivity.this, progressDialog,
                getString(R.string.fiscal_printer_waiting));
        } else {
            DialogUtils.dismissProgress(IssueActivity.this, progressDialog);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Barcode scanners type like a keyboard, so every key-down character but Enter's is
        // collected into the barcode buffer. Keys with no Unicode character, such as modifiers,
        // are skipped. Keys typed into ordinary fields are collected too, because they still
        // reach super below.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            char pressedKey = (char) event.getUnicodeChar();
            // Example: key-downs for '1', '2', '3' build "123", and the following Enter sends it.
            if (pressedKey != 0) {
                barcode += pressedKey;
            }
        }
        // Enter ends a scanned barcode
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            // Debug builds also show the scanned text in a long toast.
            if (!AndroidUtils.isReleaseBuildType()) {
                Toast.makeText(getActivityContext(), "barcode--->>>" + barcode, Toast.LENGTH_LONG)
                        .show();
            }
            Log.i("barcode: " + barcode);
            try {
                barcodeSender.sendBarcodeMessage(barcode);
            } catch (final Exception e) {
                Log.ec("Exception while send barcode result", e);
            } finally {
                // Cleared in finally so a failed send cannot leak characters into the next
                // barcode.
                barcode = "";
            }

            Log.d("dispatch event: " + event.toString());
            // Enter's key-down is consumed, so the focused view never receives it.
            return true;
        }
        // Enter's key-up is consumed as well, so no view gets an unmatched key-up.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            Log.d("dispatch event: " + event.toString());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBarcodeReceived(String barcode) {
        // A scanned barcode is processed with no order line attached.
        processOrderBarcode(barcode, null);
    }

    public void processOrderBarcode(String barcode, OrderLine orderLine) {
        // Ignored when the UI is not safe to touch or the loaded issue has no order; the reply
        // goes to processBarcodeHandlerCallback.
        if (!AndroidUtils.isUiSafe(this) || issue == null || issue.getOrderInfo() == null) return;
        issueInteractor.processOrderBarcode(issue, barcode, orderLine,
            new WeakSmbcHandler<>(processBarcodeHandlerCallback));
    }

    public void printOrderRefundReceipt() {
        // Same guard as barcode processing; the printer-waiting dialog is dismissed by the reply
        // path.
        if (!AndroidUtils.isUiSafe(this) || issue == null || issue.getOrderInfo() == null) return;
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.fiscal_printer_waiting));
        issueInteractor.postOrderRefundReceipt(issue.getOrderInfo(),
            new WeakSmbcHandler<>(refundOrderHandlerCallback));
    }

    protected void playGatherInfoSound(GatherOrderInfo gatherInfo) {
        if (mediaPlayer == null) {
            mediaPlayer = ExceptionMediaPlayer.create(this);
        }
        // A result with no sound type plays nothing, but the player is still created on first use.
        if (gatherInfo.getSoundType() != null) {
            mediaPlayer.playSound(gatherInfo.getSoundType());
        }
    }

  // Handlers ------------------------------------------------------------------------------------
    private static class UseCaseCallback extends UiHandler<IssueActivity> implements
            ExceptionCallback<AcquiredStatus> {
        UseCaseCallback(IssueActivity owner) {
            super(owner);
        }

        @Override
        protected void handleError(Exception e) { host().onChangeIssueStatusFailed(); }

        @Override
        protected void handleSuccess(Object object) {
            host().onChangeIssueStatusSuccess((AcquiredStatus) object);
        }

        @Override
        public void onException(Exception e) { sendError(e); }

        @Override
        public void onSuccess(AcquiredStatus object) {
            sendSuccess(object);
        }
    }

    /**
     * Plain load: success or error both go straight to onPostObtainDataFromSrvExecute.
     */
    private class GetIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
        }
    }

    private class CloseIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            // The returned issue is applied first, so the accident check below reads the closed
            // issue.
            onPostObtainDataFromSrvExecute(null, issue, null);
            tryToCreateAccidentEffectOnIssueClosed();
        }
    }


    /**
     * Escalate, transfer, proceed and executor updates share one shape: apply the reply, then
     * finish with result 301 and their own toast.
     */
    private class EscalateIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            finishWithToast(R.string.toast_success_issue_escalated);
        }
    }

    private class TransferIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            finishWithToast(R.string.toast_success_issue_closed);
        }
    }

    private class ProceedNextStepHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            finishWithToast(R.string.toast_success_issue_proceeded_to_next_step);
        }
    }

    private class ConfirmIssueExecutionHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            tryToCreateAccidentEffectOnIssueClosed();
        }
    }

    private class UpdateExecutorsHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            finishWithToast(R.string.toast_success_issue_executors_updated);
        }
    }

    private class UpdateIssueRatingHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            // When a rating is required, success skips the refresh and finishes with RESULT_OK and
            // the rating extra from finishWithResult.
            if (ratingRequired) {
                DialogUtils.dismissProgress(IssueActivity.this, progressDialog);
                finishWithResult(RESULT_OK);
            } else {
                onPostObtainDataFromSrvExecute(null, issue, null);
                showRateAppDialog(issue.getReview().getRating());
            }
        }
    }

    private class CreateAccidentEffectHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        /**
         * Set by createAccidentEffect before each post; only when true does a successful reply
         * finish the screen with the closed toast.
         */
        private boolean implicitCreation;

        public void setImplicitCreation(boolean implicit) {
            implicitCreation = implicit;
        }

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            if (implicitCreation) {
                finishWithToast(R.string.toast_success_issue_closed);
            }
        }
    }

    private class UpdateSlaHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Issue issue) {
            onPostObtainDataFromSrvExecute(null, issue, null);
            // Unlike most actions, a successful SLA update keeps the screen open and only shows a
            // toast.
            Toast.makeText(getApplicationContext(), getString(R.string.toast_success_issue_sla_updated), Toast.LENGTH_SHORT)
                .show();
        }
    }


    private class RefundOrderHandlerCallback implements WeakSmbcHandlerCallback<Boolean> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(Boolean result) {
            // The reply is a Boolean, so the current issue field is passed back to refresh the
            // screen.
            onPostObtainDataFromSrvExecute(null, issue, null);
            // The success message repeats the order's display id and creation date from the
            // confirmation prompt.
            if (AndroidUtils.isUiSafe(IssueActivity.this)
                && issue != null && issue.getOrderInfo() != null) {
                DialogUtils.show(IssueActivity.this,
                    getString(R.string.refund_dialog_success,
                        issue.getOrderInfo().getDisplayId(),
                        DateUtils.DAY_MONTH_YEAR_FORMAT.format(issue.getCreationDate())));
            }
        }
    }

    private class ProcessBarcodeHandlerCallback implements WeakSmbcHandlerCallback<GatherOrderInfo> {

        @Override
        public void onRequestError(Exception e) {
            onPostObtainDataFromSrvExecute(null, null, e);
        }

        @Override
        public void onRequestCompleted(GatherOrderInfo result) {
            // Text and sound are each optional; the presenter always receives the updated order
            // info.
            if (result.getTextToDisplay() != null) {
                showSnackbar(result.getTextToDisplay());
            }
            if (result.getSoundType() != null) {
                playGatherInfoSound(result);
            }
            presenter.updateOrderInfo(result.getOrderInfo());
        }
    }

    @Override
    public Activity getActivityContext() {
        // The activity is its own context; getFragmentContext returns null because it has no
        // fragment.
        return this;
    }

    @Override
    public Fragment getFragmentContext() {
        return null;
    }

    protected int getContentViewLayoutId() {
        // Layout used by initUI; subclasses override it to use another layout with the same view
        // ids.
        return R.layout.activity_issue;
    }
}
