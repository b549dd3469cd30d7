/*
 * A chooser screen where the user picks accounts to assign and fills in the issue attributes that
 * assignment needs. Candidates come from a subordinates use case submitted on the executor; a weak
 * handler returns them to onRequestCompleted, and the signed-in account is removed before the base
 * class shows the list. Alongside the list, only attributes tied to the ASSIGN action become
 * fields. A dynamic-attributes processor binds them, shows or hides them and moves the apply
 * button when visibility changes. Applying validates those fields and returns the selected ids
 * plus an attribute map; photo-upload callbacks drive a progress dialog and retry the apply.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.account.Account;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.field.DynamicAttributesProcessor;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldContainer;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.injection.components.UserComponent;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.manager.UploadPhotoManager;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.NoRequestValues;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;
import org.zalvelix.smartbc.util.ApplyButtonHelper;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public class IssueExecutorChooserActivity extends AbstractChooserActivity<Account>
        implements UploadPhotoManager.PhotoUploadCallbacks, WeakSmbcHandlerCallback<List<Account>> {
    /**
     * Every attribute check here uses ASSIGN: launch refuses types with an unknown required ASSIGN
     * attribute, fields survive only if their type attribute lists this action, and validation
     * runs for it.
     */
    private static final IssueTypeAttribute.Action.ActionType requiredAction = IssueTypeAttribute.Action.ActionType.ASSIGN;

    @Inject
    IAccount account;

    @Inject
    UseCaseExecutor executor;

    @Inject
    Provider<GetSubordinatesUseCase> subordinatesUseCaseProvider;

    private List<Issue.Attribute> issueAttrsFromExtra;
    private List<IssueTypeAttribute> issueTypeAttrsFromExtra;
    private Location locationFromExtras;
    private FieldFactory fieldFactory;
    private FieldBinderFactory fieldBinderFactory;
    private LinearLayout fieldsParentView;
    /**
     * Filled by updateUI and read by tryToApply for validation and for the result map.
     */
    private FieldContainer fieldContainer = new FieldContainer();
    private ScrollView scrollView;
    protected DynamicAttributesProcessor dynamicAttributesProcessor;
    private RelativeLayout parent;
    private LinearLayout scrollParent;
    private View buttonWrapper;
    private LinearLayout dynamicContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting first means account, executor and the provider are set before super.onCreate
        // runs any base setup.
        prepareComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so upload events reach the callbacks below for the
        // whole life of the screen.
        UploadPhotoManager.registerPhotoUploadCallback(this);
    }

    UserComponent prepareComponent() {
        return App.getUserComponent();
    }

    /**
     * Returns the base class's selected ids under the same key the launcher used for its ids,
     * together with the attribute map, and closes with RESULT_OK.
     */
    private void finishWithResult(HashMap<String, Object> attrsMap) {
        Intent intent = new Intent();
        intent.putExtra("org.zalvelix.EXTRA_IDS", ids);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES", attrsMap);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is only created in initUI, so it is still null if the screen is destroyed
        // before that ran.
        if (dynamicAttributesProcessor != null) {
            dynamicAttributesProcessor.clear();
        }
        UploadPhotoManager.unRegisterPhotoUploadCallback(this);
    }

    /**
     * Request code 200 is used both as the result code and as an extra, because isChanged reads it
     * back from the intent to decide whether an unchanged selection counts.
     */
    public static void launch(Activity activity, long[] ids, List<Issue.Attribute> issueAttrs,
                              List<IssueTypeAttribute> issueTypeAttrs, Location possibleLocation) {
        if (Issue.hasUnknownRequiredAttribute(issueTypeAttrs, requiredAction)) {
            DialogUtils.showUpgradeDialog(activity, R.string.dialog_upgrade_text);
        } else {
            Intent intent = createIntent(activity, ids, issueAttrs, issueTypeAttrs, possibleLocation);
            intent.putExtra("info.request.code", 200);
            activity.startActivityForResult(intent, 200);
        }
    }

    /**
     * Same as launch but with code 201, so isChanged always reports a change and applying always
     * demands a selection and valid fields.
     */
    public static void launchForReassigning(Activity activity, long[] ids, List<Issue.Attribute> issueAttrs,
                                            List<IssueTypeAttribute> issueTypeAttrs, Location possibleLocation) {
        if (Issue.hasUnknownRequiredAttribute(issueTypeAttrs, requiredAction)) {
            DialogUtils.showUpgradeDialog(activity, R.string.dialog_upgrade_text);
        } else {
            Intent intent = createIntent(activity, ids, issueAttrs, issueTypeAttrs, possibleLocation);
            intent.putExtra("info.request.code", 201);
            activity.startActivityForResult(intent, 201);
        }
    }

    /**
     * The lists are cast, not converted: attrs must be Serializable and typeAttrs must already be
     * an ArrayList, or the cast throws ClassCastException.
     */
    private static Intent createIntent(Activity activity, long[] ids, List<Issue.Attribute> attrs, List<IssueTypeAttribute> typeAttrs, Location location) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("org.zalvelix.EXTRA_IDS", ids);
        bundle.putSerializable("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES", (Serializable) attrs);
        bundle.putParcelableArrayList("org.zalvelix.EXTRA_ISSUE_TYPE_ATTRIBUTES", (ArrayList<IssueTypeAttribute>) typeAttrs);
        bundle.putParcelable("org.zalvelix.EXTRA_LOCATION", location);
        Intent intent = new Intent(activity, IssueExecutorChooserActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void processExtraDataFromIntent() {
        super.processExtraDataFromIntent();
        // The unchecked cast assumes the extra holds the list put there by createIntent; any of
        // these three reads yields null when its extra is absent.
        issueAttrsFromExtra = (List<Issue.Attribute>) getIntent().getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        issueTypeAttrsFromExtra = getIntent().getParcelableArrayListExtra("org.zalvelix.EXTRA_ISSUE_TYPE_ATTRIBUTES");
        locationFromExtras = getIntent().getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoPickerManager gets the first look, and only results it does not claim reach the
        // base chooser.
        if (!PhotoPickerManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results follow the same rule: the photo picker first, the base class only for
        // the rest.
        if (!PhotoPickerManager.onPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        fieldsParentView = (LinearLayout) findViewById(R.id.fields_parent_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollParent = (LinearLayout) findViewById(org.zalvelix.smartbc.R.id.scroll_parent);
        buttonWrapper = findViewById(R.id.apply_button_wrapper);
        parent = (RelativeLayout) findViewById(org.zalvelix.smartbc.R.id.parent);
        dynamicContent = (LinearLayout) findViewById(org.zalvelix.smartbc.R.id.dynamic_content_wrapper);

        TextView applyButton = (TextView) findViewById(R.id.apply_button);
        applyButton.setText(R.string.appoint);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToApply();
            }
        });
        // Binders add their views into fieldsParentView; the field factory is built with the
        // injected account.
        fieldBinderFactory = new FieldBinderFactory(this, fieldsParentView);
        fieldFactory = new FieldFactory(account);

        // The processor works from the location read out of the extras, and each visibility change
        // triggers a button reattach.
        dynamicAttributesProcessor = new DynamicAttributesProcessor(locationFromExtras, new DynamicAttributesProcessor.IUpdateVisibilityListener() {
            @Override
            public void onVisibilityUpdated() {
                reattachActionButton();
            }

        });
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // Order matters: binders exist before visibility is calculated over them, and the button
        // is reattached last, once the set of visible fields is settled.
        List<Field> fields = createFields();
        displayFields(fields);
        dynamicAttributesProcessor.calculateFieldsVisibility();
        fieldContainer.addAll(fields);
        reattachActionButton();
    }

    private void reattachActionButton() {
        // Deferred by 20 ms through the scroll view's handler, so the move runs on the UI thread
        // after the current call returns; each call queues its own run.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplyButtonHelper.reattachActionButton(buttonWrapper, IssueExecutorChooserActivity.this.getToolbar(), parent, dynamicContent, scrollParent);
            }
        }, 20);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_issue_executors);
    }

    @Override
    protected String getItemDescription(Account item) {
        return item.getFullName();
    }

    @Override
    protected void obtainDataFromSrv(boolean isArchive) {
        Log.d("Obtaining issue executors data from srv");
        // Each request takes a fresh use case from the provider; WeakSmbcHandler passes the result
        // to onRequestCompleted or onRequestError.
        executor.submit(subordinatesUseCaseProvider.get(), NoRequestValues.NO_VALUES, new WeakSmbcHandler(this));
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(Object result) {
        super.onObtainDataFromSrvSucceeded(result);
        // After the base success handling, stop refreshing with the empty-executors hint as the
        // argument.
        onStopRefresh(R.string.hint_empty_issue_executors);
    }

    // Reassigning always counts as a change; a first assignment depends on the selection.
    @Override
    protected boolean isChanged() {
        // The default of -1 applies when the extra is missing. Example: code 200 returns the base
        // selection check, 201 returns true, and -1 or any other code returns false.
        int requestCode = getIntent().getIntExtra("info.request.code", -1);
        boolean superIsChanged = super.isChanged();
        return 200 == requestCode ? superIsChanged : 201 == requestCode;
    }

    private List<Field> createFields() {
        // The processor gets the current values keyed by internal name before binders exist. A
        // field is dropped if it is read-only and empty, or if its type attribute lacks ASSIGN;
        // for example, an editable field whose attribute lists only other actions is removed.
        dynamicAttributesProcessor.setAttributesMap(createIssueAttributesMap(issueAttrsFromExtra));
        List<Field> fields = fieldFactory.createFields(issueTypeAttrsFromExtra, issueAttrsFromExtra);

        for (Iterator<Field> iterator = fields.iterator(); iterator.hasNext(); ) {
            Field field = iterator.next();
            if (!field.isEditable() && !field.hasValue() || !isIssueTypeAttrAvailable(field.getAttribute())) {
                iterator.remove();
            }
        }
        return fields;
    }

    private void displayFields(List<Field> fields) {
        // Old views are cleared before new binders add theirs, so a repeated updateUI does not
        // stack views.
        fieldsParentView.removeAllViews();
        dynamicAttributesProcessor.setFiledBinders(fieldBinderFactory.createFieldBinders(fields));
    }

    /**
     * Never returns null: a null or empty list gives an empty map. A later attribute with the same
     * internal name overwrites an earlier one.
     */
    protected Map<String, Object> createIssueAttributesMap(List<Issue.Attribute> attributes) {
        Map<String, Object> map = new HashMap<>();
        if (attributes != null && !attributes.isEmpty()) {
            map = new HashMap<>(attributes.size());
            for (Issue.Attribute attr : attributes) {
                map.put(attr.getInternalName(), attr.getValue());
            }
        }
        return map;
    }

    @Override
    protected void tryToApply() {
        // A change with nothing checked stops with a toast; no change simply closes without
        // setting a result; otherwise the fields must pass ASSIGN validation before the result is
        // sent.
        boolean changed = isChanged();
        if (changed && !hasChecked()) {
            Toast.makeText(this, R.string.toast_no_issue_executors, Toast.LENGTH_LONG).show();
            return;
        }
        if (!changed) {
            finish();
            return;
        }
        FieldContainer.IFieldValidationCallback callback = new FieldContainer.IFieldValidationCallback() {
            @Override
            public void fieldIsInvalid(int position) {
                // getFieldBinderAt can give null for a position, and then no scroll happens;
                // otherwise the view scrolls to the invalid field's top.
                FieldBinder binder = IssueExecutorChooserActivity.this.dynamicAttributesProcessor.getFieldBinderAt(position);
                if (binder != null) {
                    IssueExecutorChooserActivity.this.scrollView.smoothScrollTo(0, binder.getView().getTop());
                }
            }
        };
        if (!fieldContainer.isFieldsValidFor(requiredAction, callback)) {
            return;
        }

        // The container builds the returned map using the attributes received in the extras.
        finishWithResult(fieldContainer.retrieveKeyValuePairsConsideringChangedValues(issueAttrsFromExtra));
    }

    @Override
    protected void recalculate(List<Account> data) {
        // The signed-in account is taken out before the base class handles the list.
        super.recalculate(excludeMeFrom(data));
    }

    /**
     * Removes at most one entry, the first whose id matches the signed-in account. The break ends
     * the for-each right after the removal, before the iterator advances again. The list passed in
     * is changed in place and then returned.
     */
    private List<Account> excludeMeFrom(List<Account> data) {
        for (Account account : data) {
            if (account.getId() == this.account.getId()) {
                data.remove(account);
                break;
            }
        }
        return data;
    }

    /**
     * False when the attribute has no actions; true as soon as any action's type equals ASSIGN.
     */
    protected boolean isIssueTypeAttrAvailable(IssueTypeAttribute typeAttribute) {
        if (!typeAttribute.hasActions()) {
            return false;
        }
        for (IssueTypeAttribute.Action action : typeAttribute.getActions()) {
            if (requiredAction.equals(action.getActionType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPhotoUploadStarted(Photo photo) {
        // Each upload callback posts its work with runOnUiThread, because dialogs and toasts are
        // handled there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = DialogUtils.showProgress(IssueExecutorChooserActivity.this, progressDialog, getString(R.string.wait_photo_uploading));
            }
        });
    }

    @Override
    public void onPhotoUploadCompleted(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueExecutorChooserActivity.this, progressDialog);
                // After a successful upload the dialog closes and the whole apply flow runs again
                // from the start.
                tryToApply();
            }
        });
    }

    @Override
    public void onPhotoUploadFailed(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueExecutorChooserActivity.this, progressDialog);
                // A failed or declined upload only closes the dialog and shows a toast; the apply
                // is not retried.
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPhotoUploadDeclined(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueExecutorChooserActivity.this, progressDialog);
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_declined), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPhotoUploadProgress(Photo photo, int progressValue) {
    }

    @Override
    public void onRequestError(Exception e) {
        // Stops refreshing before the exception dialog is shown.
        onStopRefresh();
        DialogUtils.showException(this, e);
    }

    @Override
    public void onRequestCompleted(List<Account> data) {
        // Loaded accounts go through the same success path that a base-class load would use.
        onObtainDataFromSrvSucceeded(data);
    }
}
