/*
 * Android screen that collects the issue attributes an escalate or pass action needs, validates
 * them and returns the entered values to the calling activity. The static launch method packs the
 * attributes, action, location and titles into intent extras and starts the screen for a result.
 * processExtraDataFromIntent reads them back into fields that initUI relies on. initUI then builds
 * fields with FieldFactory, binds them to views through FieldBinderFactory, and hands the binders
 * to a DynamicAttributesProcessor that computes field visibility. Applying validates the
 * FieldContainer for the action, and a finished photo upload retries that step.
 */
package org.zalvelix.smartbc.issue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.field.DynamicAttributesProcessor;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldContainer;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.injection.components.DaggerImageLoaderComponent;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.manager.UploadPhotoManager;
import org.zalvelix.smartbc.ui.activity.AbstractActivity;
import org.zalvelix.smartbc.util.ApplyButtonHelper;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

public class IssueAttributesForAction extends AbstractActivity implements UploadPhotoManager.PhotoUploadCallbacks {

    private FieldBinderFactory fieldBinderFactory;
    /**
     * Holds the fields that were built, and is used for validation and result extraction in
     * tryToApply.
     */
    private FieldContainer fieldContainer = new FieldContainer();

    private List<IssueTypeAttribute> issueTypeAttrsFromExtra;
    private List<Issue.Attribute> issueAttrsFromExtra;
    /**
     * The action whose requirements the fields are validated against in tryToApply.
     */
    private IssueTypeAttribute.Action.ActionType requiredActionFromExtra;
    private Location locationFromExtras;
    private String fieldsTitleFromExtra;
    private String actionTitle;

    private IAccount account;

    //UI
    private FieldFactory fieldFactory;
    private ViewGroup fieldsParentView;
    private TextView fieldsTitleTextView;
    private RelativeLayout parent;
    private ViewGroup dynamicContent;
    private LinearLayout scrollParent;
    private ScrollView scrollView;
    private View buttonWrapper;

    protected DynamicAttributesProcessor dynamicAttributesProcessor;

    public static void launch(Activity context, List<IssueTypeAttribute> issueTypeAttributes, List<Issue.Attribute> issueAttributes, IssueTypeAttribute.Action.ActionType action, Location location, IAccount account) {
        // Passes a null form title, so the title view is hidden.
        launch(context, issueTypeAttributes, issueAttributes, action, null, location, account);
    }

    public static void launch(Activity context, List<IssueTypeAttribute> issueTypeAttributes, List<Issue.Attribute> issueAttributes, IssueTypeAttribute.Action.ActionType action, String fieldFormTitle, Location location, IAccount account) {
        // When Issue.hasUnknownRequiredAttribute is true for this action, an upgrade dialog is
        // shown and the screen is not started.
        if (Issue.hasUnknownRequiredAttribute(issueTypeAttributes, action)) {
            DialogUtils.showUpgradeDialog(context, R.string.dialog_upgrade_text);
            return;
        }
        Bundle bundle = new Bundle();
        // The casts require the caller to pass a Serializable list and an ArrayList; any other
        // list type throws ClassCastException here.
        bundle.putSerializable("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES", (Serializable) issueAttributes);
        bundle.putParcelableArrayList("org.zalvelix.EXTRA_ISSUE_TYPE_ATTRIBUTES", (ArrayList<IssueTypeAttribute>) issueTypeAttributes);
        bundle.putSerializable("org.zalvelix.EXTRA_ISSUE_ACTION", action);
        bundle.putParcelable("org.zalvelix.EXTRA_LOCATION", location);
        String actionTitle = null;
        int requestCode = -1;
        // ESCALATE gives request code 601 and PASS gives 602. Any other action leaves -1 and a
        // null title, and Android's startActivityForResult with a negative code delivers no
        // result.
        switch (action) {
            case ESCALATE:
                requestCode = 601;
                actionTitle = context.getString(R.string.title_issue_escalate);
                break;
            case PASS:
                requestCode = 602;
                // For example, an account that is both picker and manager sees the proceed-order
                // title; any other account sees the next-step title.
                actionTitle = context.getString(account.isPicker() && account.isManager() ? R.string.issue_proceed_order : R.string.title_issue_proceed_to_next_step);
                break;
        }
        Intent intent = new Intent(context, IssueAttributesForAction.class);
        intent.putExtras(bundle);
        intent.putExtra("org.zalvelix.EXTRA_TITLE", actionTitle);
        intent.putExtra("org.zalvelix.EXTRA_FIELDS_FORM_TITLE", fieldFormTitle);
        intent.putExtra("info.request.code", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerImageLoaderComponent.builder().build().inject(this);
        // The account is read before super.onCreate; initUI passes it to FieldFactory.
        this.account = App.getUserComponent().getAccount();
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy.
        UploadPhotoManager.registerPhotoUploadCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoPickerManager gets the result first, and the base class sees it only when the
        // manager reports it unhandled.
        if (!PhotoPickerManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Permission results are routed the same way: the picker first, then the base class.
        if (!PhotoPickerManager.onPermissionResult(requestCode, permissions, grantResults)){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is created in initUI, so this guards the case where that has not run.
        if (dynamicAttributesProcessor != null) {
            dynamicAttributesProcessor.clear();
        }

        UploadPhotoManager.unRegisterPhotoUploadCallback(this);
    }

    private void finishWithResult(HashMap<String, Object> map) {
        Intent intent = new Intent();
        // Results go back under the same key used for the input attributes, as a map of values.
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES", map);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void processExtraDataFromIntent() {
        super.processExtraDataFromIntent();
        issueAttrsFromExtra = (List<Issue.Attribute>) getIntent().getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ATTRIBUTES");
        issueTypeAttrsFromExtra = getIntent().getParcelableArrayListExtra("org.zalvelix.EXTRA_ISSUE_TYPE_ATTRIBUTES");
        requiredActionFromExtra = (IssueTypeAttribute.Action.ActionType) getIntent().getSerializableExtra("org.zalvelix.EXTRA_ISSUE_ACTION");
        fieldsTitleFromExtra = getIntent().getStringExtra("org.zalvelix.EXTRA_FIELDS_FORM_TITLE");
        actionTitle = getIntent().getStringExtra("org.zalvelix.EXTRA_TITLE");
        locationFromExtras = getIntent().getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        // The title is null for actions other than escalate and pass.
        setTitle(actionTitle);
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Visibility changes alter the content height, so each update re-places the apply button.
        dynamicAttributesProcessor = new DynamicAttributesProcessor(locationFromExtras, new DynamicAttributesProcessor.IUpdateVisibilityListener() {
            @Override
            public void onVisibilityUpdated() {
                reattachActionButton();
            }
        });

        setContentView(R.layout.activity_issue_attributes_for_action);
        fieldsParentView = (ViewGroup) findViewById(R.id.fields_parent_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollParent = (LinearLayout) findViewById(org.zalvelix.smartbc.R.id.scroll_parent);
        fieldsTitleTextView = (TextView) findViewById(org.zalvelix.smartbc.R.id.fields_form_title_text_view);
        fieldBinderFactory = new FieldBinderFactory(this, fieldsParentView);
        fieldFactory = new FieldFactory(account);
        TextView applyButton = (TextView) findViewById(R.id.apply_button);
        applyButton.setText(actionTitle);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToApply(view);
            }
        });

        //update title
        if (!StringUtils.isEmpty(fieldsTitleFromExtra)) {
            fieldsTitleTextView.setText(fieldsTitleFromExtra);
            fieldsTitleTextView.setVisibility(View.VISIBLE);
        } else {
            fieldsTitleTextView.setVisibility(View.GONE);
        }

        //handle action buttons position
        List<Field> fields = createFields();
        // One list feeds both the binders and the container, so an index reported by container
        // validation is looked up among the processor's binders in tryToApply.
        displayFields(fields);
        fieldContainer.addAll(fields);
        // toolbar is an inherited field, assigned here because ApplyButtonHelper needs it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        buttonWrapper = findViewById(R.id.apply_button_wrapper);
        parent = (RelativeLayout) findViewById(org.zalvelix.smartbc.R.id.parent);
        dynamicContent = (ViewGroup) findViewById(org.zalvelix.smartbc.R.id.dynamic_content_wrapper);

        // Button placement is scheduled first; calculateFieldsVisibility can then trigger the
        // listener, which schedules another placement.
        reattachActionButton();
        dynamicAttributesProcessor.calculateFieldsVisibility();
    }

    private void reattachActionButton() {
        // delayed update view positions to ensure UI changes would be calculated before
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplyButtonHelper.reattachActionButton(buttonWrapper, toolbar, parent, dynamicContent, scrollParent);
            }
        }, 20);
    }

    private List<Field> createFields() {
        //prepare filters
        dynamicAttributesProcessor.setAttributesMap(createIssueAttributesMap(issueAttrsFromExtra));

        List<Field> fields = fieldFactory.createFields(issueTypeAttrsFromExtra, issueAttrsFromExtra);
        Iterator<Field> it = fields.iterator();
        while (it.hasNext()) {
            Field field = it.next();
            // Read-only fields without a value are dropped. Editable fields stay even when empty,
            // and read-only fields with a value stay for display.
            if(!field.isEditable() && !field.hasValue()) {
                it.remove();
            }
        }
        return fields;
    }

    private void displayFields(List<Field> fields) {
        List<FieldBinder> fieldBinders = fieldBinderFactory.createFieldBinders(fields);
        dynamicAttributesProcessor.setFiledBinders(fieldBinders);
    }

    /**
     * Maps internal names to values. Null or empty input yields an empty mutable map, and for
     * duplicate internal names the later value wins.
     */
    protected Map<String, Object> createIssueAttributesMap(List<Issue.Attribute> issueAttributes) {
        Map<String, Object> result = new HashMap<>();
        if (issueAttributes != null && !issueAttributes.isEmpty()) {
            result = new HashMap<>(issueAttributes.size());
            for (Issue.Attribute activityAttribute : issueAttributes) {
                result.put(activityAttribute.getInternalName(), activityAttribute.getValue());
            }
        }
        return result;
    }

    /**
     * The view argument is never read, so null is accepted, as in onPhotoUploadCompleted.
     */
    public void tryToApply(View view) {
        FieldContainer.IFieldValidationCallback iFieldValidationCallback = new FieldContainer.IFieldValidationCallback() {
            @Override
            public void fieldIsInvalid(int index) {
                // scroll to the first invalid field
                FieldBinder fieldBinder = dynamicAttributesProcessor.getFieldBinderAt(index);
                // A null binder at the reported index means no scroll happens.
                if(fieldBinder != null) {
                    scrollView.smoothScrollTo(0, fieldBinder.getView().getTop());
                }
            }
        };
        // On failed validation the screen stays open and only the scroll callback runs.
        if (fieldContainer.isFieldsValidFor(requiredActionFromExtra, iFieldValidationCallback)) {
            // The original attributes from the intent are passed along with the container's
            // current values to build the result map.
            finishWithResult(fieldContainer.retrieveKeyValuePairsConsideringChangedValues(issueAttrsFromExtra));
        }
    }

    @Override
    public void onPhotoUploadStarted(Photo photo) {
        // runOnUiThread keeps dialog changes on the main thread, whichever thread the upload
        // manager calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showProgress receives the current dialog, and its return value replaces the
                // inherited progressDialog field.
                progressDialog = DialogUtils.showProgress(IssueAttributesForAction.this, progressDialog, getString(R.string.wait_photo_uploading));
            }
        });

    }

    /**
     * Progress updates leave the dialog unchanged.
     */
    @Override
    public void onPhotoUploadProgress(Photo photo, int progress) {

    }

    @Override
    public void onPhotoUploadCompleted(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueAttributesForAction.this, progressDialog);
                // Once the upload finishes, applying is retried, so the screen closes with a
                // result if the fields now validate.
                tryToApply(null);
            }
        });
    }

    @Override
    public void onPhotoUploadFailed(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueAttributesForAction.this, progressDialog);
                // After a failure the dialog closes and the screen stays open, so the user can try
                // again.
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPhotoUploadDeclined(Photo photo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgress(IssueAttributesForAction.this, progressDialog);
                // A declined upload is handled like a failure, but with its own message.
                Toast.makeText(getApplicationContext(), getString(R.string.photo_upload_declined), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
