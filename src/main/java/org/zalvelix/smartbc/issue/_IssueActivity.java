/*
 * Base screen for showing and editing one issue; the concrete subclass for each IssueMode comes
 * from getIssueActivityClass. The static launchers put the issue id, mode and flags into the
 * intent, and processExtraDataFromIntent reads them back. onCreate builds the presenter and
 * requests the issue. onObtainDataFromSrvSucceeded stores the issue and calls updateUI, which
 * leaves field building and validation to the presenter. Leaving the screen, escalating, passing,
 * history, printing and inventory audit all save pending edits first through tryToUpdateIssue.
 * They use updateIssueCallback as a one-shot continuation, which UpdateIssueHandlerCallback calls
 * and then clears when the server replies. Child activity results are routed by request code in
 * onActivityResult.
 */
package org.zalvelix.smartbc.issue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.inventory.InventoryAudit;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.sales.OrderInfo;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.field.ReviewField;
import org.zalvelix.smartbc.issue.accident.AccidentIssueActivity;
import org.zalvelix.smartbc.issue.inbox.InboxIssueActivity;
import org.zalvelix.smartbc.issue.inprocess.InProcessIssueActivity;
import org.zalvelix.smartbc.issue.office.OfficeIssueActivity;
import org.zalvelix.smartbc.issue.officeclosed.OfficeClosedIssueActivity;
import org.zalvelix.smartbc.issue.onreview.OnReviewIssueActivity;
import org.zalvelix.smartbc.issue.outbox.OutboxIssueActivity;
import org.zalvelix.smartbc.issue.resolved.ResolvedIssueActivity;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.IssueActivity;
import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

/**
 * Abstract base Activity for managing and updating Issue entity depending on Issue mode.
 * Fields management is implemented in {@link org.zalvelix.smartbc.issue._IssueActivityPresenter}.
 *
 * @see _IssueActivityPresenter
 */
public abstract class _IssueActivity extends IssueActivity {

    /**
     * Filled by defineAvailableActionsOnFields on every updateUI and handed to the presenter.
     * Because it is a set, repeated reloads add no duplicate entries.
     */
    protected Set<IssueTypeAttribute.Action.ActionType> availableActions = new HashSet<>();

    /**
     * Both factories are created in onCreate and passed straight into the presenter constructor.
     */
    private FieldFactory fieldFactory;
    private FieldBinderFactory fieldBinderFactory;
    /**
     * Null until addFieldsDivider runs; onFiledVisibilityUpdated checks for null before toggling
     * it.
     */
    private View fieldsDivider;

    /**
     * Each callback is created once in onCreate and wrapped in a new WeakSmbcHandler for each
     * server request.
     */
    private UpdateIssueHandlerCallback updateIssueHandlerCallback;
    private CloseIssueHandlerCallback closeIssueHandlerCallback;
    private MarkAsAccidentHandlerCallback markAsAccidentHandlerCallback;
    private InventoryAuditHandlerCallback inventoryAuditHandlerCallback;

    /**
     * Opens the OUTBOX screen with ratingRequired set, which makes onCreate hide the up arrow. It
     * starts for result with request code 303.
     */
    public static void launchFromRatingDialog(Activity activity, long issueId, boolean ratingRequired) {
        // -1 is the same value processExtraDataFromIntent uses as the default for a missing id, so
        // the check there would fail too.
        Assert.True(issueId != -1, "Issue id should be specified");
        Intent intent = new Intent(activity, getIssueActivityClass(IssueMode.OUTBOX));
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_MODE", IssueMode.OUTBOX);
        intent.putExtra("ratingRequired", ratingRequired);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivityForResult(intent, 303);
    }

    /**
     * Starts for result with request code 300; markAsRead is carried as the EXTRA_ISSUE_SEEN flag.
     */
    public static void startForResult(Activity activity, long issueId, boolean markAsRead, IssueMode issueMode) {
        Assert.True(issueId != -1, "Issue id should be specified");
        Intent intent = new Intent(activity, getIssueActivityClass(issueMode));
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_SEEN", markAsRead);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_MODE", issueMode);
        activity.startActivityForResult(intent, 300);
    }

    /**
     * Same as the overload above, plus the event id, which processExtraDataFromIntent stores in
     * eventId.
     */
    public static void startForResult(Activity activity, long issueId, boolean markAsRead, String eventId, IssueMode issueMode) {
        Assert.True(issueId != -1, "Issue id should be specified");
        Intent intent = new Intent(activity, getIssueActivityClass(issueMode));
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_SEEN", markAsRead);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_MODE", issueMode);
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId);
        activity.startActivityForResult(intent, 300);
    }

    /**
     * Starts without expecting a result and sets no seen flag, so processExtraDataFromIntent reads
     * false for it.
     */
    public static void start(Context context, long issueId, IssueMode issueMode) {
        Assert.True(issueId != -1, "Issue id should be specified");
        Intent intent = new Intent(context, getIssueActivityClass(issueMode));
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_MODE", issueMode);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The keyboard is hidden before onExit, which may show a dialog or wait for a network
        // reply.
        hideSoftKeyboard(getCurrentFocus());
        final _IssueActivity activity = this;
        // Navigation only runs after onExit has saved or discarded pending edits.
        onExit(new Runnable() {
            @Override
            public void run() {
                Intent upIntent = NavUtils.getParentActivityIntent(activity);
                // A fresh back stack is built when the parent must be recreated or nothing sits
                // below this screen. Otherwise a caller waiting for a result gets one, and a plain
                // start just finishes.
                if (NavUtils.shouldUpRecreateTask(activity, upIntent) || isTaskRoot()) {
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
                    taskStackBuilder.addNextIntentWithParentStack(upIntent);
                    // The last intent in the builder is upIntent itself. The extras tell the
                    // parent to open the account section with the list type of this issue mode.
                    taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1)
                            .putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACCOUNT)
                            .putExtra("extra.navigation.list.type", issueMode);
                    taskStackBuilder.startActivities();
                } else if (getCallingActivity() != null) {
                    finishWithResult();
                } else {
                    finish();
                }
            }
        });
        // Returns true at once because the actual navigation may happen later inside onExit.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open FAB menu; leaving takes a further press.
        if (fabMenu.isOpened()) {
            closeFabMenu();
        } else {
            onExit(new Runnable() {
                @Override
                public void run() {
                    finishWithResult();
                }
            });
        }
    }

    /**
     * Process the issue update request.
     *
     * @param exitAction - action to be performed after update
     */
    private void onExit(final Runnable exitAction) {
        // updateIssueCallback is set before tryToUpdateIssue, because the update reply handler
        // reads it to continue. A successful save runs exitAction; a failed one asks the user to
        // retry or discard.
        if (needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isIssueUpdated) {
                    if (isIssueUpdated) {
                        exitAction.run();
                    } else {
                        showConfirmationDialog(exitAction);
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            exitAction.run();
        }
    }

    /**
     * Displays confirm dialog if something went wrong
     */
    private void showConfirmationDialog(final Runnable exitAction) {

        // Cancelable: dismissing the dialog without a button leaves the user on the screen and
        // runs no exit action.
        new BlurSmbcDialog.Builder(_IssueActivity.this)
                .setMessage(getString(R.string.dialog_issue_confirm_exit_title))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.dialog_issue_confirm_exit_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retry goes back through onExit, which re-checks needToUpdateIssue, so
                        // repeated failures show this dialog again.
                        onExit(exitAction);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_issue_confirm_exit_dont_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Discarding runs the exit without saving, so unsaved field edits are
                        // lost.
                        exitAction.run();
                    }
                })
                .show();
    }

    /**
     * Each IssueMode maps to one subclass. A mode outside these cases throws
     * IllegalStateException, and a null mode throws NullPointerException from the switch.
     */
    public static Class<? extends _IssueActivity> getIssueActivityClass(IssueMode issueMode) {
        switch (issueMode) {
            case OUTBOX:
                return OutboxIssueActivity.class;
            case INBOX:
                return InboxIssueActivity.class;
            case IN_PROCESS:
                return InProcessIssueActivity.class;
            case ON_REVIEW:
                return OnReviewIssueActivity.class;
            case OFFICE:
                return OfficeIssueActivity.class;
            case OFFICE_CLOSED:
                return OfficeClosedIssueActivity.class;
            case RESOLVED:
                return ResolvedIssueActivity.class;
            case ACCIDENT:
                return AccidentIssueActivity.class;
            default:
                throw new IllegalStateException("unknown issue mode: " + issueMode.toString());
        }
    }

    @Override
    protected void processExtraDataFromIntent() {
        Intent intent = getIntent();
        // These extra keys must match the ones the static launchers write.
        issueId = intent.getLongExtra("org.zalvelix.EXTRA_ISSUE_ID", -1L);
        issueSeenFromExtra = intent.getBooleanExtra("org.zalvelix.EXTRA_ISSUE_SEEN", false);
        // IssueMode is stored as a Serializable extra by the launchers, so it is read back and
        // cast the same way.
        issueMode = (IssueMode) intent.getSerializableExtra("org.zalvelix.EXTRA_ISSUE_MODE");
        eventId = intent.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
        // Only launchFromRatingDialog sets this extra; the other launchers leave it false.
        ratingRequired = intent.getBooleanExtra("ratingRequired", false);

        // Fails fast before any loading if the launcher omitted the id or the mode.
        Assert.True(issueId != -1L, "Issue id should be specified");
        Assert.True(issueMode != null, "Issue mode should be initiated at this point");

        Log.d("Loaded info data from intent: issueId=" +
                issueId + "; issueMode=" + issueMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the notification for this issue as soon as the screen opens.
        notificationHelper.removeIssueNotification(issueId);
        // The handler callbacks must exist before tryToObtainDataFromSrv below, or any later
        // request could fire.
        updateIssueHandlerCallback = new UpdateIssueHandlerCallback();
        closeIssueHandlerCallback = new CloseIssueHandlerCallback();
        markAsAccidentHandlerCallback = new MarkAsAccidentHandlerCallback();
        inventoryAuditHandlerCallback = new InventoryAuditHandlerCallback();

        if (ratingRequired) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The binder and factory are built first because the presenter constructor takes both.
        fieldBinderFactory = new FieldBinderFactory(this, fieldsParentView);
        fieldFactory = new FieldFactory(account);
        presenter = new _IssueActivityPresenter(this, fieldFactory, fieldBinderFactory, issueMode, account, analytics, fieldDateFormat);

        if (savedInstanceState != null) {
            // Field values and the original hash saved in onSaveInstanceState are given to the
            // presenter before the issue is reloaded from the server.
            @SuppressWarnings("unchecked") HashMap<String, Object> fieldValues = (HashMap<String, Object>) savedInstanceState.getSerializable("fields");
            int originalFieldsHash = savedInstanceState.getInt("fields_hash");
            presenter.setSavedData(fieldValues, originalFieldsHash);
            tryToObtainDataFromSrv(false);
        } else {
            tryToObtainDataFromSrv(false);
            // Notification analytics are sent only on first creation, so recreating the screen
            // with saved state does not send them twice.
            if (getIntent().hasExtra("org.zalvelix.notification_type")) {
                presenter.sendNotificationAnalytics(getIntent().getStringExtra("org.zalvelix.notification_type"));
            }
        }
    }

    /**
     * In INBOX and IN_PROCESS, responsible or executive accounts get UPDATE. In ON_REVIEW they get
     * UPDATE and REVIEW. Other modes add nothing here. For example, an executive in ON_REVIEW ends
     * with {UPDATE, REVIEW}, while the same account in OUTBOX gets an empty set.
     */
    protected void defineAvailableActionsOnFields() {
        switch (issueMode) {
            case INBOX:
            case IN_PROCESS:
                if (account.isResponsible() || account.isExecutive()) {
                    availableActions.add(IssueTypeAttribute.Action.ActionType.UPDATE);
                }
                break;
            case ON_REVIEW:
                if (account.isResponsible() || account.isExecutive()) {
                    availableActions.add(IssueTypeAttribute.Action.ActionType.UPDATE);
                    availableActions.add(IssueTypeAttribute.Action.ActionType.REVIEW);
                }
                break;
        }
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(Object data) {
        Issue issue = (Issue) data;
        // A null reply leaves the current issue in place but still goes to the superclass handler.
        if (issue != null) {
            this.issue = issue;
            // The hash is taken only while it is still 0, so later reloads keep the first loaded
            // issue as the baseline.
            if (issueOriginHash == 0) {
                issueOriginHash = issue.hashCode();
            }
            updateUI();
        }
        super.onObtainDataFromSrvSucceeded(data);
    }

    /**
     * Updates UI widgets. Hides the content when there is no data, builds fields and action buttons otherwise.
     */
    @Override
    protected void updateUI() {
        // Runs before the hasData check, so the action set is filled even when the content ends up
        // hidden.
        defineAvailableActionsOnFields();

        if (!hasData()) {
            contentView.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            return;
        }

        // Old field views are removed before rebuilding so a reload does not stack a second copy.
        // The presenter is then reset in this order before any field is created.
        fieldsParentView.removeAllViews();
        presenter.setIssue(issue);
        presenter.setAvailableActions(availableActions);
        presenter.resetDynamicAttributeProcessor();
        presenter.clearFields();

        // If the issue needs an attribute this app cannot handle, a non-cancelable upgrade dialog
        // is shown. Both of its buttons finish the screen.
        if (presenter.hasUnknownRequiredAttribute()) {
            new BlurSmbcDialog.Builder(this)
                    .setMessage(R.string.dialog_upgrade_text)
                    .setPositiveButton(R.string.dialog_upgrade_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AndroidUtils.launchUpgradeActivity(_IssueActivity.this);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.dialog_upgrade_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Pull-to-refresh is turned off for checklist issues.
            enableRefreshing(!issue.getIssueType().isChecklist());
            issueNameTextView.setText(getString(R.string.title_issue, String.valueOf(issue.getDisplayId())));
            contentView.setVisibility(View.VISIBLE);

            displayType();
            displayLocation();
            displayRatingIfNeeded();
            updateButtonsUI();
            updateDividerLayout();

            // Additional fields are created before the regular ones, and all are displayed before
            // visibility is calculated, because that calculation works on the created fields.
            createAdditionalFields();
            createFields();
            displayFields();
            presenter.calculateFieldsVisibility();
            // The 20 ms delay lets a layout pass run, so rearrangeActionButtons measures real
            // heights rather than zeros.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rearrangeActionButtons();
                }
            }, 20);
        }
    }

    /**
     * Moves the action buttons to the bottom of the screen when the content leaves enough free space for them.
     */
    private void rearrangeActionButtons() {
        // After an earlier call moved the buttons out of contentView, they are only shown again
        // and not measured a second time.
        if (buttonsLayout.getParent() != contentView) {
            buttonsLayout.setVisibility(View.VISIBLE);
            displayFab();
            return;
        }

        // Content height is the toolbar parent plus the fields container plus whichever cards are
        // not GONE.
        int contentHeight = findViewById(org.zalvelix.smartbc.R.id.issue_toolbar_parent_view).getHeight() + fieldsParentView.getHeight();
        if (topCardView.getVisibility() != View.GONE) {
            contentHeight += topCardView.getHeight();
        }
        if (bottomCardView.getVisibility() != View.GONE) {
            contentHeight += bottomCardView.getHeight();
        }

        int buttonLayoutHeight = buttonsLayout.getHeight();
        ViewGroup parentContainer = (ViewGroup) AndroidUtils.getParentView(this);

        // Example: a 1800 px container with 1200 px of content gives a delta of 600. With 300 px
        // of buttons they move to the bottom; with a delta of 200 they stay inline after the
        // content.
        int delta = parentContainer.getHeight() - contentHeight;

        if (delta > buttonLayoutHeight) {
            contentView.removeView(buttonsLayout);
            // Coordinator layout params with BOTTOM gravity pin the moved buttons to the bottom
            // edge of the parent container.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;

            parentContainer.addView(buttonsLayout, params);
        }
        // The FAB and buttons become visible only after placement is settled, on one more 20 ms
        // delay.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayFab();
                buttonsLayout.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    protected void createFields() {
        presenter.createFields();
    }

    protected void displayFields() {
        presenter.displayFields();
    }

    public void addFieldsDivider() {
        // Inflated with attachToRoot false so it can be added explicitly; the reference is kept so
        // its visibility can be toggled later.
        fieldsDivider = LayoutInflater.from(this).inflate(R.layout.field_divider_raw_item, fieldsParentView, false);
        fieldsDivider.findViewById(org.zalvelix.smartbc.R.id.divider).setVisibility(View.VISIBLE);
        fieldsParentView.addView(fieldsDivider);
    }

    @Override
    protected void onFiledVisibilityUpdated() {
        List<Field> fields = presenter.getFields();
        // Without fields or a divider there is nothing to toggle.
        if (fields.isEmpty() || fieldsDivider == null) {
            return;
        }
        // The divider stays visible if at least one field is visible, and is hidden when none are.
        for (Field field : fields) {
            if (field.isVisible()) {
                fieldsDivider.setVisibility(View.VISIBLE);
                return;
            }
        }
        fieldsDivider.setVisibility(View.GONE);
    }

    private void createAdditionalFields() {
        presenter.createAdditionalFields();
    }

    @Override
    protected boolean needToUpdateIssue() {
        return presenter.needToUpdateIssue();
    }

    @Override
    protected void tryToUpdateIssue() {
        // With editable fields, the upload callback retries this whole method once a photo upload
        // succeeds, and reports failure to updateIssueCallback if it fails. The update is sent
        // only when the fields validate for UPDATE. With no editable fields, success is reported
        // at once so waiting actions go ahead.
        if (presenter.hasEditableFields()) {
            photoUploadCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean uploadResult) {
                    if (uploadResult) {
                        tryToUpdateIssue();
                    } else if (updateIssueCallback != null) {
                        updateIssueCallback.callback(false);
                    }
                }
            };
            if (isFieldsValidFor(IssueTypeAttribute.Action.ActionType.UPDATE))
                updateIssue();
        } else if (updateIssueCallback != null) {
            updateIssueCallback.callback(true);
        }
    }

    /**
     * Saves fields info to the instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under the same keys that onCreate reads back when restoring.
        savedInstanceState.putSerializable("fields", presenter.getSavedFields());
        savedInstanceState.putInt("fields_hash", presenter.getOriginalFieldsHash());
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the superclass tears down the activity.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10057, location updates start only if the result data is usable. The
        // method returns either way.
        if (requestCode == 10057) {
            if (geoLocationApi.isLocationUsable(data)) {
                geoLocationApi.startLocationUpdates(getApplicationContext());
            }
            return;
        }

        // The photo picker consumes its own request codes; nothing else sees them.
        if (PhotoPickerManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // For request code 500, an OK result with data goes on to the accident effect; anything
        // else finishes with the closed toast. No return follows, so code 500 also reaches the
        // checks below.
        if (500 == requestCode) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                tryToCreateAccidentEffect(data);
            } else {
                finishWithToast(R.string.toast_success_issue_closed);
            }
        }
        if (issueRulesManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Every branch below acts only on RESULT_OK.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // 446 is the request code onPrintIssueClicked uses; the snackbar text depends on whether
        // the issue is a checklist.
        if (446 == requestCode) {
            showSnackbar(getString(issue.getIssueType().isChecklist() ? R.string.snackBar_print_checklist : R.string.snackBar_print_issue));
            return;
        }

        // 10066 reloads the issue. No return follows, so it continues to the switch, where it
        // lands in the default branch.
        if (10066 == requestCode) {
            tryToObtainDataFromSrv(false);
        }

        // Every case in the switch reads extras from data.
        if (data == null)
            return;

        switch (requestCode) {
            // 200 and 201 update executors, 900 the SLA, 600 closes, 601 escalates, 602 passes to
            // the next step. 10026 comes from onInventoryAuditClicked and 10077 carries order
            // info.
            case 200:
            case 201:
                tryToUpdateIssueExecutors(data);
                break;
            case 900:
                tryToUpdateSla(data);
                break;
            case 600:
                tryToCloseIssue(data);
                break;
            case 601:
                tryToEscalateIssue(data);
                break;
            case 602:
                tryToProceedIssueToNextStep(data);
                break;
            case 10026:
                updateInventoryAuditField(data);
                break;
            case 10077:
                updateOrderInfoField(data);
                break;
            default:
                // nothing to do
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The non-short-circuit & makes both managers see every result even when the first one
        // handles it. The superclass is called only when neither did.
        if (!PhotoPickerManager.onPermissionResult(requestCode, permissions, grantResults) &
                !issueRulesManager.onPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the validation result of the fields for the given action.
     */
    protected boolean isFieldsValidFor(IssueTypeAttribute.Action.ActionType actionType) {
        return presenter.isFieldValidFor(actionType);
    }

    protected void updateInventoryAuditField(Intent data) {
        // -1 is the default for a missing id. A fetch starts only for a positive id with a loaded
        // issue, and the progress dialog stays up until InventoryAuditHandlerCallback dismisses
        // it.
        int resultData = data.getIntExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", -1);
        if (this.issue != null && resultData > 0) {
            progressDialog = DialogUtils.showProgress(_IssueActivity.this, progressDialog, getString(R.string.waiting));
            issueInteractor.getInventoryAudit(resultData, new WeakSmbcHandler<>(inventoryAuditHandlerCallback));
        }
    }

    protected void updateOrderInfoField(Intent data) {
        OrderInfo result = data.getParcelableExtra("org.zalvelix.EXTRA_ORDER_INFO");
        // A missing order info extra is ignored.
        if (result != null) {
            presenter.updateOrderInfo(result);
        }
    }

    @Override
    protected void updateIssue() {
        // Cleared because the request is now being sent, so a late upload callback cannot send the
        // update again.
        photoUploadCallback = null;
        ArrayList<Issue.Attribute> attributes = issue.getAttributes();
        HashMap<String, Object> attributeKeyValuePair = presenter.retrieveKeyValuePairs(attributes);
        Log.i("Update issue: issueId=" + issue.getId() + "; attributes='" + attributeKeyValuePair + "'");
        // The existing dialog is passed in so DialogUtils can reuse it rather than stack a second
        // one.
        progressDialog = DialogUtils.showProgress(_IssueActivity.this, progressDialog, getString(R.string.waiting));
        issueInteractor.postUpdateIssue(issueId, attributeKeyValuePair, new WeakSmbcHandler<>(updateIssueHandlerCallback));
    }

    @Override
    protected void tryToCloseIssue() {
        // The default close also tries the accident effect after closing, through
        // CloseIssueHandlerCallback.
        tryToCloseIssue(true);
    }

    protected void tryToCloseIssue(final boolean tryToEscalateAfterClosing) {
        final IssueTypeAttribute.Action.ActionType action = IssueTypeAttribute.Action.ActionType.CLOSE;

        // After a successful photo upload the close is retried with the same flag. A failed upload
        // has no branch here, so nothing further happens.
        photoUploadCallback = new CallbackHandler<Boolean>() {
            @Override
            public void callback(Boolean isUploaded) {
                if (isUploaded) {
                    tryToCloseIssue(tryToEscalateAfterClosing);
                }
            }
        };

        // Invalid fields for CLOSE stop the close before any dialog is shown.
        if (!isFieldsValidFor(action))
            return;

        tryToDoSomeAction(
                getString(R.string.dialog_txt_issue_close),
                getString(R.string.issue_close_yes),
                getString(R.string.issue_close_not),
                new Callback() {
                    @Override
                    public void callback() {
                        // The flag is stored on the shared handler before the request so its reply
                        // knows whether to try the accident effect or finish.
                        closeIssueHandlerCallback.setTryToEscalateAfterClosing(tryToEscalateAfterClosing);
                        // Rules for CLOSE are applied to the current fields first; closeIssue runs
                        // only through this callback.
                        issueRulesManager.applyRulesForActionType(issue.getIssueType(), action, presenter.getFields(), issueMode, new Runnable() {
                            @Override
                            public void run() {
                                closeIssue();
                            }
                        });
                    }
                },
                null);

    }

    /**
     * Closes issue, locks view with progressing dialog and sends all task data(issue id, attributes, geolocation)
     */
    @Override
    protected void closeIssue() {

        photoUploadCallback = null;

        // Attribute values are taken from the presenter at send time, so they include edits not
        // yet saved.
        HashMap<String, Object> attributeKeyValuePair = presenter.retrieveKeyValuePairs(issue.getAttributes());
        // Stays null for accounts that are not authorized or are neither executive nor
        // responsible, and is sent as null.
        Location lastCoordinates = null;
        // only executives and responsibles send their location
        if (account.isAuthorized() && (account.isExecutive() || account.isResponsible()))
            lastCoordinates = geoLocationApi.getLastLocation();

        Log.i("Close issue: issueId=" + issue.getId() + "; attributes='" + attributeKeyValuePair + "' geoLocation=" + lastCoordinates);

        progressDialog = DialogUtils.showProgress(_IssueActivity.this, progressDialog, getString(R.string.waiting));
        issueInteractor.postCloseIssue(issueId, attributeKeyValuePair,
                lastCoordinates, new WeakSmbcHandler<>(closeIssueHandlerCallback));

    }

    @Override
    protected void tryToEscalateIssue() {

        // Pending edits are saved first, and the method re-enters itself after a successful save.
        // A failed save shows a toast and does not escalate.
        if (this.needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isUpdated) {
                    if (isUpdated) {
                        tryToEscalateIssue();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            String message = getString(R.string.dialog_txt_issue_escalate);
            // With a manager on the account, the prompt names that manager rather than using the
            // generic text.
            if (account.hasManager()) {
                message = getString(R.string.issue_escalate_fields_form_title, account.getManager().getFullName());
            }

            final IssueTypeAttribute.Action.ActionType action = IssueTypeAttribute.Action.ActionType.ESCALATE;

            // Collects the issue type attributes tied to the ESCALATE action.
            Set<IssueTypeAttribute> attributes = AttributeFilterUtils.filter(issue.getIssueType().getAttributes(), new IAttributeFilter() {

                @Override
                public List<IssueTypeAttribute.Action.ActionType> actions() {
                    return Arrays.asList(IssueTypeAttribute.Action.ActionType.ESCALATE);
                }

                @Override
                public Boolean editable() {
                    return null;
                }

                @Override
                public Boolean requiredForActions() {
                    return null;
                }
            });

            // With no such attributes, a confirmation leads straight to escalation with an empty
            // value map. Otherwise a form opens to collect them, and request code 601 results are
            // handled by tryToEscalateIssue(data) in onActivityResult.
            if (attributes.isEmpty()) {
                Log.i("There are no attributes for action " + action + " -> do action");

                tryToDoSomeAction(
                        message,
                        getString(R.string.issue_escalate),
                        getString(R.string.issue_not_escalate),
                        new Callback() {
                            @Override
                            public void callback() {
                                escalateIssue(new HashMap<String, Object>());
                            }
                        },
                        null);
            } else {
                IssueAttributesForAction.launch(_IssueActivity.this, new ArrayList<>(attributes),
                        issue.getAttributes(), action, message, issue.getLocation(), account);
            }

        }
    }

    @Override
    protected void tryToProceedIssueToNextStep() {

        // Same save-then-retry flow as escalation, but for the PASS action.
        if (this.needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isUpdated) {
                    if (isUpdated) {
                        tryToProceedIssueToNextStep();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            final IssueTypeAttribute.Action.ActionType action = IssueTypeAttribute.Action.ActionType.PASS;

            Set<IssueTypeAttribute> attributes = AttributeFilterUtils.filter(issue.getIssueType().getAttributes(), new IAttributeFilter() {

                @Override
                public List<IssueTypeAttribute.Action.ActionType> actions() {
                    return Arrays.asList(IssueTypeAttribute.Action.ActionType.PASS);
                }

                @Override
                public Boolean editable() {
                    return null;
                }

                @Override
                public Boolean requiredForActions() {
                    return null;
                }
            });

            // With no PASS attributes, the confirmation passes an empty map. Otherwise the
            // attribute form opens without a custom message, and request code 602 results are
            // handled by tryToProceedIssueToNextStep(data).
            if (attributes.isEmpty()) {
                Log.i("There are no attributes for action " + action + " -> do action");
                tryToDoSomeAction(
                        R.string.dialog_txt_issue_proceed_to_next_step_message,
                        R.string.dialog_txt_issue_proceed_to_next_step_positive,
                        R.string.dialog_txt_issue_proceed_to_next_step_negative,
                        new Callback() {
                            @Override
                            public void callback() {
                                proceedIssueToNextStep(new HashMap<String, Object>());
                            }
                        },
                        null);
            } else {
                IssueAttributesForAction.launch(_IssueActivity.this, new ArrayList<>(attributes),
                        issue.getAttributes(), action, issue.getLocation(), account);
            }
        }
    }

    /**
     * Displays the rating widget in OUTBOX mode, or the toolbar rating if the issue has one
     */
    protected void displayRatingIfNeeded() {
        // Both rating views are hidden first so a reload in another state leaves neither visible
        // by mistake. Checklists never show a rating.
        ratingParentView.setVisibility(View.GONE);
        toolbarRatingLayout.setVisibility(View.GONE);
        if (issue.getIssueType().isChecklist())
            return;
        if (issueMode == IssueMode.OUTBOX) {
            displayRatingWidget(true);
        } else if (issue.hasRating()) {
            displayRatingToolbar();
        }
    }

    /**
     * Child i stands for rating i + 1. A star is full when its rating is at most the review
     * rating: with rating 3 and five stars, stars 1 to 3 are full and 4 to 5 empty. Listeners are
     * set to null when not editable, which clears earlier ones. The fields container gets a bottom
     * margin.
     */
    protected void displayRatingWidget(boolean editable) {
        ratingParentView.setVisibility(View.VISIBLE);
        for (int i = 0; i < ratingStarsParentView.getChildCount(); i++) {
            final int rating = i + 1;
            ImageView imageView = (ImageView) ratingStarsParentView.getChildAt(i);
            imageView.setImageResource(rating > issue.getReview().getRating() ? R.drawable.ic_star_empty : R.drawable.ic_star_full);
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.color_icon_white));
            imageView.setOnClickListener(editable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryToUpdateIssueRating(rating);
                }
            } : null);
        }
        ratingTitleTextView.setText(getString(editable ? R.string.issue_rate : R.string.issue_rating));
        float margin = getResources().getDimension(R.dimen.margin_xxl);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fieldsParentView.getLayoutParams();
        lp.setMargins(0, 0, 0, (int) margin);
        fieldsParentView.setLayoutParams(lp);
    }

    protected void displayRatingToolbar() {
        toolbarRatingLayout.setVisibility(View.VISIBLE);
        // Shows the review rating as plain text in the toolbar.
        toolbarRatingText.setText(String.valueOf(issue.getReview().getRating()));
    }

    protected void tryToMarkIssueAsAccident() {
        // Marking as accident happens only after the user confirms the dialog.
        tryToDoSomeAction(
                R.string.dialog_txt_issue_transfer_to_accident_message,
                R.string.dialog_txt_issue_transfer_to_accident_positive,
                R.string.dialog_txt_issue_transfer_to_accident_negative,
                new Callback() {
                    @Override
                    public void callback() {
                        markIssueAsAccident();
                    }
                },
                null);
    }

    protected void markIssueAsAccident() {
        Log.i("Mark issue as accident: issueId=" + issueId);
        progressDialog = DialogUtils.showProgress(_IssueActivity.this, progressDialog, getString(R.string.waiting));
        // The reply is handled by MarkAsAccidentHandlerCallback, which dismisses this progress
        // dialog.
        issueInteractor.postMarkAsAccident(issueId, new WeakSmbcHandler<>(markAsAccidentHandlerCallback));
    }

    /**
     * Launches {@link org.zalvelix.smartbc.ui.activity.IssueHistoryActivity} to display Issue Transaction activity flow,
     * pending issue changes are saved first.
     */
    public void onShowIssueHistoryClicked(final View v) {
        // Unsaved edits are saved first; after a successful save the method re-enters and then
        // opens the history with the issue transactions.
        if (this.needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isUpdated) {
                    if (isUpdated) {
                        onShowIssueHistoryClicked(v);
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // The transactions list is cast to a raw ArrayList to match the start method's
            // parameter.
            IssueHistoryActivity.start(this, (ArrayList) issue.getTransactions());
        }
    }

    public void onPrintIssueClicked() {
        if (this.needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isUpdated) {
                    if (isUpdated) {
                        onPrintIssueClicked();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {
            // Request code 446 brings the result back to the print snackbar branch in
            // onActivityResult.
            PrintIssueActivity.startForResult(this, 446, issue.getId(), issue.getIssueType().isChecklist());
        }
    }

    public void onInventoryAuditClicked() {
        if (this.needToUpdateIssue()) {
            updateIssueCallback = new CallbackHandler<Boolean>() {
                @Override
                public void callback(Boolean isUpdated) {
                    if (isUpdated) {
                        onInventoryAuditClicked();
                    } else {
                        showFailedUpdateIssueToast();
                    }
                }
            };
            tryToUpdateIssue();
        } else {

            // The scanner opens only when the issue has an audit; otherwise the case is just
            // logged. Its result returns as 10026 to updateInventoryAuditField.
            InventoryAudit audit = issue.getInventoryAudit();
            if (audit != null) {
                Intent intent = new Intent(_IssueActivity.this, QrScannerActivity.class);
                intent.setAction("smartbc.ui.activity.ACTION_INVENTORY_AUDIT");
                intent.putExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", audit.getId());
                startActivityForResult(intent, 10026);
            } else {
                Log.ec("Error while start Inventory Audit, audit object is null. IssueId: " + issue.getId());
            }
        }
    }

    public void smoothScrollTo(View view) {
        // Jumps without animation. getTop is measured inside the view's own parent, so the offset
        // matches the scroll content only when that parent is the scrolled content.
        scrollView.scrollTo(0, view.getTop());
    }

    public List<ReviewField> createCheckListFields() {
        return presenter.createCheckListFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, so menu selections are not consumed here; the up arrow is
        // handled in onSupportNavigateUp.
        return false;
    }

    private class UpdateIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestCompleted(Issue data) {
            // The returned issue is processed like a fresh load, so the UI is rebuilt from the
            // server's version.
            onObtainDataFromSrvSucceeded(data);
            Toast.makeText(getApplicationContext(), getString(R.string.toast_success_issue_updated), Toast.LENGTH_SHORT).show();
            // The continuation runs once and is then cleared, so a later update does not repeat an
            // old action.
            if (updateIssueCallback != null)
                updateIssueCallback.callback(true);
            updateIssueCallback = null;
        }

        @Override
        public void onRequestError(Exception exception) {
            // The error is reported and the waiting action is told the save failed, for example to
            // show the exit confirmation dialog.
            interruptedOnPostObtainDataFromSrvExecute(null, exception);
            if (updateIssueCallback != null)
                updateIssueCallback.callback(false);
            updateIssueCallback = null;
        }

    }

    private class CloseIssueHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        /**
         * Set in tryToCloseIssue before each close request and read when the reply arrives.
         */
        private boolean tryToEscalateAfterClosing;

        void setTryToEscalateAfterClosing(boolean tryToEscalateAfterClosing) {
            this.tryToEscalateAfterClosing = tryToEscalateAfterClosing;
        }

        @Override
        public void onRequestCompleted(Issue data) {
            // A successful close either tries the accident effect or finishes the screen with the
            // closed toast.
            onPostObtainDataFromSrvExecute(null, data, null);
            if (tryToEscalateAfterClosing)
                tryToCreateAccidentEffectOnIssueClosed();
            else {
                finishWithToast(R.string.toast_success_issue_closed);
            }
        }

        @Override
        public void onRequestError(Exception exception) {
            // On error the screen stays open; the error goes through the common server result
            // handling.
            onPostObtainDataFromSrvExecute(null, null, exception);
        }

    }

    private class MarkAsAccidentHandlerCallback implements WeakSmbcHandlerCallback<Issue> {

        @Override
        public void onRequestCompleted(Issue data) {
            // The accident flag is set on the local issue rather than reloaded, and the FAB is
            // refreshed to match.
            DialogUtils.dismissProgress(_IssueActivity.this, progressDialog);
            issue.setAccident(true);
            displayFab();
        }

        @Override
        public void onRequestError(Exception exception) {
            DialogUtils.dismissProgress(_IssueActivity.this, progressDialog);
            // On failure only a snackbar is shown; the issue is left unchanged.
            showSnackbar(getString(R.string.issue_snackbar_make_accident_failed));
        }

    }

    private class InventoryAuditHandlerCallback implements WeakSmbcHandlerCallback<InventoryAudit> {

        @Override
        public void onRequestCompleted(InventoryAudit data) {
            // The presenter gets the fetched audit before the progress dialog is dismissed.
            presenter.updateInventoryAudit(data);
            DialogUtils.dismissProgress(_IssueActivity.this, progressDialog);
        }

        @Override
        public void onRequestError(Exception exception) {
            // The error is reported through the common handler and the progress dialog is then
            // dismissed.
            onPostObtainDataFromSrvExecute(null, null, exception);
            DialogUtils.dismissProgress(_IssueActivity.this, progressDialog);
        }
    }

}
