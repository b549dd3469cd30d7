/*
 * Builds and drives an issue screen's fields, info rows and floating action menu from an Issue,
 * the screen's IssueMode and the signed-in account. createFields and createCheckListFields turn
 * the issue type's attributes into Field objects, split them into editable and read-only lists and
 * collect both in one FieldContainer. displayFields makes binders for those fields and hands them
 * to the DynamicAttributesProcessor. createAdditionalFields adds author, date, company, executor
 * and supervisor rows to the activity's top and bottom layouts. Callers must call setIssue,
 * setAvailableActions and resetDynamicAttributeProcessor before building fields, and setSavedData
 * before createFields when restoring a recreated screen; clearFields resets everything for a
 * rebuild.
 */
package org.zalvelix.smartbc.issue;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.inventory.InventoryAudit;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.sales.OrderInfo;
import org.zalvelix.common.model.sales.OrderLine;
import org.zalvelix.common.utils.DateUtils;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.DynamicAttributesProcessor;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldContainer;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.field.OrderField;
import org.zalvelix.smartbc.field.ReviewField;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.field.binder.data.InventoryAuditFieldBinder;
import org.zalvelix.smartbc.field.binder.data.OrderFieldBinder;
import org.zalvelix.smartbc.util.StringUtils;

/**
 * Holds the per-screen state: fields, binders, the issue and the baseline hash used to detect
 * edits. Most methods dereference issue, account or availableActions without a null check.
 */
public class _IssueActivityPresenter {

    /**
     * Receives callbacks (scrolling, dialing, menu actions) and supplies the layouts and inflater
     * the info rows are added to.
     */
    private final _IssueActivity activityView;
    /**
     * Fixed at construction; nearly every editability, visibility and menu decision below switches
     * on it.
     */
    private final IssueMode issueMode;

    /**
     * Created by resetDynamicAttributeProcessor, not by the constructor; createFields,
     * displayFields, calculateFieldsVisibility and isFieldValidFor dereference it, so the reset
     * must run first.
     */
    private DynamicAttributesProcessor dynamicAttributesProcessor;

    private FieldFactory fieldFactory;
    private FieldBinderFactory fieldBinderFactory;

    /**
     * A field lands in at most one of readonlyFields and editableFields, and fieldContainer gets
     * the same field as well.
     */
    private List<Field> readonlyFields = new ArrayList<>();
    private List<Field> editableFields = new ArrayList<>();
    private List<Field> additionalFields = new ArrayList<>();
    /**
     * Replaced by displayFields; updateInventoryAudit and updateOrderInfo search it, so before
     * displayFields runs they only update the issue.
     */
    private List<FieldBinder> binders = new ArrayList<>();
    /**
     * Holds every shown field in attribute order; it supplies the value hash, the parcel map,
     * validation and the key/value pairs sent back.
     */
    private FieldContainer fieldContainer = new FieldContainer();

    private Issue issue;
    /**
     * Must be set before createFields, since isIssueTypeAttrEditable calls isEmpty on it.
     */
    private Set<IssueTypeAttribute.Action.ActionType> availableActions;
    /**
     * Values restored after recreation; createFields applies them once and then sets this back to
     * null.
     */
    private HashMap<String, Object> fieldsFromParcel;
    /**
     * Baseline value hash that needToUpdateIssue compares against; set by createFields on a fresh
     * build or by setSavedData on a restore.
     */
    private int editableFieldsOriginHash;
    private IAccount account;
    private final Analytics analytics;

    /**
     * Formats the creation, close-up and closed dates in the info rows.
     */
    DateFormat fieldDateFormat;

    _IssueActivityPresenter(_IssueActivity activityView,
                            FieldFactory fieldFactory,
                            FieldBinderFactory fieldBinderFactory,
                            IssueMode issueMode,
                            IAccount account,
                            Analytics analytics,
                            DateFormat fieldDateFormat) {
        this.activityView = activityView;
        this.fieldFactory = fieldFactory;
        this.issueMode = issueMode;
        this.fieldBinderFactory = fieldBinderFactory;
        this.account = account;
        this.analytics = analytics;
        this.fieldDateFormat = fieldDateFormat;
    }

    void setIssue(Issue issue) {
        this.issue = issue;
    }

    void setAvailableActions(Set<IssueTypeAttribute.Action.ActionType> availableActions) {
        this.availableActions = availableActions;
    }

    /**
     * Needs issue, availableActions and the processor to be set. Appends to the field lists, so
     * clearFields should run before a second build.
     */
    protected void createFields() {
        //Collect attribute values by internal name
        Map<String, Object> values = createIssueAttributesMap(issue.getAttributes());

        //If we already had field set, we should apply saved values
        if (fieldsFromParcel != null) {
            // Saved values replace the issue's values under the same internal name, so edits made
            // before recreation survive.
            for (Map.Entry<String, Object> field : fieldsFromParcel.entrySet()) {
                values.put(field.getKey(), field.getValue());
            }
        }

        // The processor gets the merged values before any field is created, so visibility rules
        // see restored values too.
        dynamicAttributesProcessor.setAttributesMap(values);
        for (IssueTypeAttribute issueTypeAttribute : issue.getIssueType().getAttributes()) {

            // In OUTBOX mode one internal name is skipped entirely (see
            // getIssueTypeAttrsToExclude).
            if (getIssueTypeAttrsToExclude().contains(issueTypeAttribute.getInternalName())) {
                continue;
            }

            //Fields with unsupported render will be ignored
            Object value = values.get(issueTypeAttribute.getInternalName());
            // A null result means the attribute is dropped, with no field and no container entry.
            Field field = fieldFactory.createField(issueTypeAttribute, value);
            if (field != null) {
                // Editability comes from the mode, the issue's closed state and the attribute's
                // actions; see isIssueTypeAttrEditable.
                field.setEditable(isIssueTypeAttrEditable(issueTypeAttribute));

                // Editable fields are kept even when empty so the user can fill them; read-only
                // fields are kept only when they hold a value, so an empty read-only attribute is
                // not shown.
                if (field.isEditable()) {
                    editableFields.add(field);
                    fieldContainer.add(field);
                } else if (field.hasValue()) {
                    readonlyFields.add(field);
                    fieldContainer.add(field);
                }
            }
        }

        // On a restore the hash passed to setSavedData is kept, so edits made before recreation
        // still count as changes.
        if (fieldsFromParcel == null) {
            // The hash is taken before the loop below fills defaults and the profile phone, so
            // those values are not part of the baseline.
            editableFieldsOriginHash = fieldContainer.getFieldsValueHash();
        }

        // Walks only editable fields; read-only ones never receive defaults.
        for (Field editableField : editableFields) {
            //Set default value for field if we need to
            if (editableField.getValue() == null && editableField.getAttribute().getDefaultValue() != null) {
                // Only a null value is replaced, so an issue value or a restored value wins over
                // the attribute default.
                editableField.setValue(editableField.getAttribute().getDefaultValue().getValue());
            }

            //Set phone value and it was not set before
            if (editableField.getValue() == null &&
                    editableField.getAttribute().getRender() == IssueTypeAttribute.Render.MOBILE &&
                    editableField.getAttribute().hasOptions() &&
                    editableField.getAttribute().getOptions().hasUseProfile() &&
                    editableField.getAttribute().getOptions().getUseProfile() &&
                    account.isAuthorized() &&
                    account.hasMobile()) {
                // Runs after the default step, so a field whose attribute has a default never gets
                // the profile phone. Every condition must hold: MOBILE render, options with
                // useProfile true, and an authorized account that has a mobile.
                editableField.setValue(account.getMobile());
            }
        }

        // Clearing makes a later rebuild use only the issue's own values.
        fieldsFromParcel = null;
    }

    /**
     * Attributes carrying the REVIEW action become ordinary fields; every other attribute becomes
     * a ReviewField that carries its review flag and is also returned. Unlike createFields it
     * applies no exclusion list, saved values or processor map.
     */
    List<ReviewField> createCheckListFields() {
        List<ReviewField> reviewFields = new ArrayList<>();

        //Collect attribute values by internal name
        final Map<String, Object> fieldValues = createIssueAttributesMap(issue.getAttributes());
        // Maps internal name to the review result; a name with no review attribute gives a null
        // isOk below.
        final Map<String, Boolean> reviewValues = createReviewAttributesMap(issue.getReviewAttributes());

        for (IssueTypeAttribute issueTypeAttribute : issue.getIssueType().getAttributes()) {
            Object value = fieldValues.get(issueTypeAttribute.getInternalName());
            Boolean isOk = reviewValues.get(issueTypeAttribute.getInternalName());

            //Fields with unsupported render will be ignored
            Field field;
            if (issueTypeAttribute.hasAction(IssueTypeAttribute.Action.ActionType.REVIEW)) {
                field = fieldFactory.createField(issueTypeAttribute, value);
                if (field != null) {
                    // Same editability rule as createFields; a default is filled only for an
                    // editable field with a null value.
                    field.setEditable(isIssueTypeAttrEditable(issueTypeAttribute));

                    //Set default value for field if we need to
                    if (field.getValue() == null &&
                            field.getAttribute().getDefaultValue() != null &&
                            field.isEditable()) {
                        field.setValue(field.getAttribute().getDefaultValue().getValue());
                    }
                }
            } else {
                // The review field is added to the returned list whatever its value; whether it is
                // also shown follows the shared rule below.
                field = fieldFactory.createReviewField(issueTypeAttribute, value, isOk);
                if (field != null) {
                    reviewFields.add((ReviewField) field);
                }
            }

            //Review fields and fields from attributes
            if (field != null) {
                // Same split as createFields: editable fields always kept, read-only ones only
                // when they have a value.
                if (field.isEditable()) {
                    editableFields.add(field);
                    fieldContainer.add(field);
                } else if (field.hasValue()) {
                    readonlyFields.add(field);
                    fieldContainer.add(field);
                }
            }
        }

        return reviewFields;
    }

    @NonNull
    private Map<String, Object> createIssueAttributesMap(List<Issue.Attribute> attributes) {
        // Returns a mutable map even for null or empty input, because createFields puts saved
        // values into it. With duplicate internal names the later attribute's value wins.
        Map<String, Object> values = new HashMap<>();
        if (attributes != null && !attributes.isEmpty()) {
            values = new HashMap<>(attributes.size());
            for (Issue.Attribute attribute : attributes) {
                values.put(attribute.getInternalName(), attribute.getValue());
            }
        }

        return values;
    }

    @NonNull
    private Map<String, Boolean> createReviewAttributesMap(List<Issue.Attribute> reviewAttributes) {
        // The immutable empty map is enough here because the result is only read.
        Map<String, Boolean> values = Collections.emptyMap();
        if (reviewAttributes != null && !reviewAttributes.isEmpty()) {
            values = new HashMap<>(reviewAttributes.size());
            for (Issue.Attribute reviewAttribute : reviewAttributes) {
                // Each review attribute's value must be a Boolean or null; any other type throws
                // ClassCastException.
                Boolean reviewResult = (Boolean) reviewAttribute.getValue();
                values.put(reviewAttribute.getInternalName(), reviewResult);
            }
        }
        return values;
    }

    /**
     * Must run after fields are built; it creates the binders and wires order-line clicks.
     */
    void displayFields() {
        if (!additionalFields.isEmpty()) {
            fieldBinderFactory.createFieldBinders(additionalFields);
        }
        if (!fieldContainer.getFields().isEmpty()) {
            // The divider separates additional fields from the container's fields, so it is added
            // only when both are present.
            if (!additionalFields.isEmpty()) {
                activityView.addFieldsDivider();
            }
            binders = fieldBinderFactory.createFieldBinders(fieldContainer.getFields());
            // The processor keeps the binders so visibility changes and validation can find a
            // field's view by id.
            dynamicAttributesProcessor.setFiledBinders(binders);
        }

        for (Field field : fieldContainer.getFields()) {
            if (field instanceof OrderField) {
                ((OrderField) field).setOrderLineClickListener(new OrderField.IOrderFieldLineClickListener() {
                    @Override
                    public void onFieldLineClicked(OrderField field, OrderLine orderLine) {
                        activityView.processOrderBarcode(null, orderLine);
                    }
                });
            }
        }
    }

    /**
     * No-op before setIssue. The audit is stored on the issue, then only the first
     * InventoryAuditFieldBinder is refreshed.
     */
    void updateInventoryAudit(InventoryAudit inventoryAudit) {
        if (issue == null) {
            return;
        }

        issue.setInventoryAudit(inventoryAudit);
        for (FieldBinder fieldBinder : binders) {
            if (fieldBinder instanceof InventoryAuditFieldBinder) {
                ((InventoryAuditFieldBinder) fieldBinder).updateInventoryAudit(inventoryAudit);
                break;
            }
        }
    }

    /**
     * Same pattern as updateInventoryAudit: store on the issue, then refresh the first
     * OrderFieldBinder only.
     */
    public void updateOrderInfo(OrderInfo orderInfo) {
        if (issue == null) {
            return;
        }

        issue.setOrderInfo(orderInfo);
        for (FieldBinder fieldBinder : binders) {
            if (fieldBinder instanceof OrderFieldBinder) {
                ((OrderFieldBinder) fieldBinder).updateOrderInfo(orderInfo);
                break;
            }
        }
    }

    /**
     * Both returned lists are immutable; callers only call contains on them.
     */
    private List<String> getIssueTypeAttrsToExclude() {
        if (issueMode == IssueMode.OUTBOX) {
            return Collections.singletonList("_comment_resp");
        }

        return Collections.emptyList();
    }

    /**
     * Rules in order: the four listed modes are view-only, a closed issue is view-only, no
     * available actions or no attribute actions means read-only. Otherwise the first attribute
     * action also found in availableActions makes the field editable unless the attribute is
     * marked readonly. Example: attribute actions {REVIEW}, available {REVIEW}, not readonly, in
     * INBOX on an open issue gives true.
     */
    private boolean isIssueTypeAttrEditable(IssueTypeAttribute issueTypeAttribute) {
        boolean options =
                issueMode == IssueMode.OFFICE ||
                        issueMode == IssueMode.OFFICE_CLOSED ||
                        issueMode == IssueMode.OUTBOX ||
                        issueMode == IssueMode.RESOLVED;
        if (options) {
            return false;
        }

        if (issue.isClosed()) {
            return false;
        }

        if (availableActions.isEmpty()) {
            return false;
        }

        if (!issueTypeAttribute.hasActions()) {
            return false;
        }

        for (IssueTypeAttribute.Action action : issueTypeAttribute.getActions()) {
            if (availableActions.contains(action.getActionType())) {
                return !issueTypeAttribute.isReadonly();
            }
        }

        // None of the attribute's actions is available to the user.
        return false;
    }

    public List<Field> getFields() {
        return fieldContainer.getFields();
    }

    /**
     * Pickers and delivery staff are excluded before anything else; otherwise the mode must be
     * INBOX, IN_PROCESS or ON_REVIEW, the issue open and not a checklist, and the account
     * responsible or executive.
     */
    boolean canCreateAccident() {
        if (account.isPicker() || account.isDeliveryMan()) {
            return false;
        }
        return (issueMode == IssueMode.INBOX || issueMode == IssueMode.IN_PROCESS
                || issueMode == IssueMode.ON_REVIEW) && !issue.isClosed()
                && !issue.getIssueType().isChecklist()
                && (account.isResponsible() || account.isExecutive());
    }

    /**
     * True only for an issue already flagged as an accident and an account allowed to see that
     * flag in this mode; any mode not listed gives false.
     */
    boolean isAccident() {
        if (!issue.isAccident()) {
            return false;
        }

        switch (issueMode) {
            case IN_PROCESS:
            case ON_REVIEW:
            case ACCIDENT:
                return account.isResponsible();
            case INBOX:
            case RESOLVED:
                return account.isResponsible() || account.isExecutive();
            default:
                return false;
        }
    }

    /**
     * Call order sets row order, since each row is appended. Top layout: author, close-up date,
     * closed date, company (plus the separate author phone block); bottom layout: creation date,
     * executor, supervisor. In OUTBOX mode the creation date goes to the top instead. Rows append,
     * so clearFields must run before calling this again.
     */
    void createAdditionalFields() {
        displayAuthorIfNeeded();
        displayAuthorPhoneIfNeeded();
        displayCreationDate();
        displayCloseUpDateIfNeeded();
        displayClosedDateIfNeeded();
        displayCompanyIfNeeded();
        displayExecutorIfNeeded();
        displaySupervisorIfNeeded();
    }

    private View createAdditionalFieldView(@LayoutRes int layoutId, String text,
                                           @StringRes int labelId, @DrawableRes int iconId) {
        // Inflated with no parent, so layout params are set by hand below. The layout must contain
        // field_text, field_label and field_icon views.
        View rlInfo = activityView.getLayoutInflater().inflate(layoutId, null);
        ((TextView) rlInfo.findViewById(R.id.field_text)).setText(text);
        ((TextView) rlInfo.findViewById(R.id.field_label)).setText(labelId);
        ((ImageView) rlInfo.findViewById(R.id.field_icon)).setImageResource(iconId);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // Weight 1 with zero width lets the grid cells in a row share the width evenly.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);
        layoutParams.width = 0;
        rlInfo.setLayoutParams(layoutParams);
        return rlInfo;
    }

    private void displayCreationDate() {
        View creationDate = createAdditionalFieldView(
                R.layout.row_additional_field,
                fieldDateFormat.format(DateUtils.toLocaleDate(issue.getCreationDate())),
                R.string.hint_date_creation,
                R.drawable.ic_event_progress
        );
        // OUTBOX puts the creation date among the top rows; every other mode puts it in the bottom
        // block.
        if (issueMode == IssueMode.OUTBOX) {
            activityView.setTopAdditionalVisibility(View.VISIBLE);
            activityView.getTopAdditionalLayout().addView(creationDate);
        } else {
            activityView.setBottomAdditionalVisibility(View.VISIBLE);
            activityView.getBottomAdditionalLayout().addView(creationDate);
        }
    }

    private void displayAuthor() {
        activityView.setTopAdditionalVisibility(View.VISIBLE);
        View author = createAdditionalFieldView(
                R.layout.row_additional_field,
                issue.getAuthor().getFullName(),
                R.string.hint_author,
                R.drawable.ic_megaphone
        );
        activityView.getTopAdditionalLayout().addView(author);
    }

    private void displayAuthorCompany() {
        activityView.setTopAdditionalVisibility(View.VISIBLE);
        View authorCompany = createAdditionalFieldView(
                R.layout.row_additional_field,
                issue.getAuthor().getCompanyName(),
                R.string.hint_company,
                R.drawable.ic_work_black_24dp
        );

        activityView.getTopAdditionalLayout().addView(authorCompany);
    }

    /**
     * Fills the activity's existing author mobile block instead of inflating a row, so it appears
     * at most once per build; clearFields hides it again.
     */
    private void displayAuthorPhone() {
        activityView.setTopAdditionalVisibility(View.VISIBLE);
        activityView.setAuthorMobileVisibility(View.VISIBLE);

        ViewGroup authorMobileLayout = activityView.getAuthorMobileLayout();
        ImageView authorMobileIconView = (ImageView) authorMobileLayout.findViewById(R.id.icon_view);
        TextView authorMobileTextView = (TextView) authorMobileLayout.findViewById(R.id.value_text_view);
        TextView authorMobileDescriptionTextView = (TextView) authorMobileLayout.findViewById(R.id.description_text_view);

        authorMobileTextView.setVisibility(View.VISIBLE);
        authorMobileDescriptionTextView.setVisibility(View.VISIBLE);
        authorMobileTextView.setText(issue.getAuthor().getMobile());
        authorMobileDescriptionTextView.setText(R.string.hint_author_mobile);

        authorMobileIconView.setImageResource(R.drawable.ic_phone_vector);
        // The phone icon is tinted with the closed-status color.
        authorMobileIconView.setColorFilter(ContextCompat.getColor(activityView, R.color.issue_status_color_closed), PorterDuff.Mode.SRC_IN);

        RelativeLayout.LayoutParams authorMobileIconLayoutParams = (RelativeLayout.LayoutParams) authorMobileIconView.getLayoutParams();
        // The icon gets the small margin on both sides and the two texts the extra-large left
        // margin, so the texts sit clear of the icon.
        int horizontalOffset = (int) activityView.getResources().getDimension(R.dimen.margin_s);
        authorMobileIconLayoutParams.setMargins(horizontalOffset, 0, horizontalOffset, 0);
        authorMobileIconView.setLayoutParams(authorMobileIconLayoutParams);

        int offset = (int) activityView.getResources().getDimension(R.dimen.margin_xxl);
        RelativeLayout.LayoutParams authorMobileTextViewLayoutParams = (RelativeLayout.LayoutParams) authorMobileTextView.getLayoutParams();
        authorMobileTextViewLayoutParams.setMargins(offset, 0, 0, 0);
        authorMobileTextView.setLayoutParams(authorMobileTextViewLayoutParams);

        RelativeLayout.LayoutParams authorMobileDescriptionTextViewLayoutParams = (RelativeLayout.LayoutParams) authorMobileDescriptionTextView.getLayoutParams();
        authorMobileDescriptionTextViewLayoutParams.setMargins(offset, 0, 0, 0);
        authorMobileDescriptionTextView.setLayoutParams(authorMobileDescriptionTextViewLayoutParams);

        authorMobileLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read when the user taps, not when the block is built.
                intent.setData(Uri.parse("tel:" + issue.getAuthor().getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A chooser with no title lets the user pick the dialer; the intent only opens the
                // dial screen and does not place the call.
                activityView.startActivity(Intent.createChooser(intent, null));
            }
        });
    }

    private void displayCloseUpDate() {
        activityView.setTopAdditionalVisibility(View.VISIBLE);
        View closeUp = createAdditionalFieldView(
                R.layout.row_additional_field,
                fieldDateFormat.format(DateUtils.toLocaleDate(issue.getCloseUpDate())),
                R.string.hint_date_close_up,
                R.drawable.ic_event_progress
        );
        // Bit flags from getIssueStatus; a closed issue (2) keeps the default close-up label and
        // icon.
        int status = getIssueStatus();
        ImageView imageView = (ImageView) closeUp.findViewById(R.id.field_icon);
        TextView labelView = (TextView) closeUp.findViewById(R.id.field_label);
        // In-progress only relabels; the overdue block below can replace that label.
        if ((status & 1) != 0) {
            labelView.setText(R.string.issue_status_in_progress);
        }
        // Overdue wins over in-progress: with status 0x11 the label first becomes in-progress,
        // then overdue with the red tint.
        if ((status & 0x10) != 0) {
            imageView.setImageResource(R.drawable.ic_event_progress);
            int color = ContextCompat.getColor(activityView, R.color.accent_red);
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            labelView.setTextColor(color);
            labelView.setText(R.string.issue_status_overdue);
        }
        activityView.getTopAdditionalLayout().addView(closeUp);
    }

    private void displayClosedDate() {
        activityView.setTopAdditionalVisibility(View.VISIBLE);
        View closeDate = createAdditionalFieldView(
                R.layout.row_additional_field,
                fieldDateFormat.format(DateUtils.toLocaleDate(issue.getCloseDate())),
                R.string.hint_date_closed,
                R.drawable.ic_event_progress
        );
        int issueStatus = getIssueStatus();
        ImageView iconView = (ImageView) closeDate.findViewById(R.id.field_icon);
        TextView labelView = (TextView) closeDate.findViewById(R.id.field_label);
        // Closed styling is applied first and then replaced by the overdue styling when the
        // overdue bit is set, e.g. status 0x12.
        iconView.setImageResource(R.drawable.ic_event_done);
        int issueStatusColor = ContextCompat.getColor(activityView, R.color.icon_mask_issue_closed);
        iconView.setColorFilter(issueStatusColor, PorterDuff.Mode.SRC_IN);
        labelView.setTextColor(issueStatusColor);
        labelView.setText(R.string.issue_status_closed);
        if ((issueStatus & 0x10) != 0) {
            iconView.setImageResource(R.drawable.ic_event_progress);
            int issueStatusOverdueColor = ContextCompat.getColor(activityView, R.color.accent_red);
            iconView.setColorFilter(issueStatusOverdueColor, PorterDuff.Mode.SRC_IN);
            labelView.setTextColor(issueStatusOverdueColor);
            labelView.setText(R.string.issue_status_closed_overdue);
        }
        activityView.getTopAdditionalLayout().addView(closeDate);
    }

    /**
     * The caller passes either current or previous executors already joined into one string.
     */
    private void displayExecutor(String executors) {
        activityView.setBottomAdditionalVisibility(View.VISIBLE);
        View executor = createAdditionalFieldView(
                R.layout.row_additional_field,
                executors,
                R.string.hint_executor,
                R.drawable.ic_person
        );
        activityView.getBottomAdditionalLayout().addView(executor);
    }

    private void displaySupervisor() {
        activityView.setBottomAdditionalVisibility(View.VISIBLE);
        View supervisor = createAdditionalFieldView(
                R.layout.row_additional_field,
                issue.getSuperVisor().getFullName(),
                R.string.hint_supervisor,
                R.drawable.ic_megaphone
        );
        activityView.getBottomAdditionalLayout().addView(supervisor);
    }

    // Status bit flags: 1 - in progress, 2 - closed, 0x10 - overdue
    private int getIssueStatus() {
        // Closed takes precedence over in-progress, so at most one of the low bits is set.
        // Example: a closed, overdue issue seen by a matching account gives 2 | 0x10 = 0x12.
        int status = 0;
        if (issue.isClosed()) {
            status = 2;
        } else if (issue.isInProgress()) {
            status = 1;
        }

        // The overdue bit is set only when the account may see overdue state (see
        // availableToDisplayOverdueProperty).
        if (issue.isOverdue() && availableToDisplayOverdueProperty()) {
            status = status | 0x10;
        }

        return status;
    }

    /**
     * Never for a closed issue; otherwise only for task-type issues and supervisor accounts in the
     * allowed modes.
     */
    private boolean isAvailableSlaChanging() {
        if (issue.isClosed()) {
            return false;
        }

        // Switches on the enum's ordinal, so reordering the IssueMode constants changes which
        // modes allow this.
        switch (issueMode.ordinal()) {
            case 1:
            case 4:
            case 5:
                return issue.getIssueType().isTask() && account.isSupervisor();

            default:
                return false;
        }
    }

    private boolean availableToDisplayOverdueProperty() {
        // The account must be authorized, responsible or executive, and belong to the issue's
        // management company; an id of zero or below never matches.
        return account.isAuthorized()
                && (account.isResponsible() || account.isExecutive())
                && account.getManagementCompanyId() > 0
                && account.getManagementCompanyId() == issue.getManagementCompanyId();
    }

    /**
     * True once any field value differs from the baseline hash, including values filled after the
     * baseline was taken.
     */
    boolean needToUpdateIssue() {
        return editableFieldsOriginHash != fieldContainer.getFieldsValueHash();
    }

    /**
     * Resets lists, container and all three info areas so a rebuild starts empty; binders are
     * replaced by the next displayFields.
     */
    void clearFields() {
        readonlyFields.clear();
        editableFields.clear();
        additionalFields.clear();
        fieldContainer.clear();
        activityView.getTopAdditionalLayout().removeAllViews();
        activityView.getBottomAdditionalLayout().removeAllViews();
        activityView.setTopAdditionalVisibility(View.GONE);
        activityView.setBottomAdditionalVisibility(View.GONE);
        activityView.setAuthorMobileVisibility(View.GONE);
    }

    void calculateFieldsVisibility() {
        dynamicAttributesProcessor.calculateFieldsVisibility();
    }

    /**
     * Must be called before createFields; the values are applied by that call and the hash then
     * stands as the baseline.
     */
    void setSavedData(HashMap<String, Object> fieldsFromParcel, int editableFieldsOriginHash) {
        this.fieldsFromParcel = fieldsFromParcel;
        this.editableFieldsOriginHash = editableFieldsOriginHash;
    }

    /**
     * Pairs with getOriginalFieldsHash so a recreated screen can pass both back to setSavedData.
     */
    HashMap<String, Object> getSavedFields() {
        return fieldContainer.retrieveFieldsForParcel();
    }

    /**
     * The processor is created once, with the current issue's location; later calls only clear
     * that same instance and keep its original location.
     */
    void resetDynamicAttributeProcessor() {
        if (dynamicAttributesProcessor == null) {
            dynamicAttributesProcessor = new DynamicAttributesProcessor(
                    issue.getLocation(),
                    new DynamicAttributesProcessor.IUpdateVisibilityListener() {
                        @Override
                        public void onVisibilityUpdated() {
                            // Lets the activity react when dynamic rules show or hide fields.
                            activityView.onFiledVisibilityUpdated();
                        }
                    });
        } else {
            dynamicAttributesProcessor.clear();
        }
    }

    boolean isFieldValidFor(IssueTypeAttribute.Action.ActionType action) {
        // For a field id reported invalid by the container, scrolls to that field's view; an id
        // with no binder is ignored.
        FieldContainer.IFieldValidationCallback callback = new FieldContainer.IFieldValidationCallback() {
            @Override
            public void fieldIsInvalid(int fieldId) {
                FieldBinder fieldBinder = dynamicAttributesProcessor.getFieldBinderAt(fieldId);
                if (fieldBinder != null) {
                    activityView.smoothScrollTo(fieldBinder.getView());
                }
            }
        };
        return fieldContainer.isFieldsValidFor(action, callback);
    }

    /**
     * Returns true as soon as any available action has an unknown required attribute; a null
     * attribute list or no actions gives false.
     */
    boolean hasUnknownRequiredAttribute() {
        if (issue.getIssueType().getAttributes() != null) {
            for (IssueTypeAttribute.Action.ActionType action : availableActions) {
                if (Issue.hasUnknownRequiredAttribute(issue.getIssueType().getAttributes(), action)) {
                    return true;
                }
            }
        }
        return false;
    }

    public HashMap<String, Object> retrieveKeyValuePairs(List<Issue.Attribute> attributes) {
        return fieldContainer.retrieveKeyValuePairsConsideringChangedValues(attributes);
    }

    /**
     * The null check covers screens where resetDynamicAttributeProcessor never ran.
     */
    void destroy() {
        if (dynamicAttributesProcessor != null) {
            dynamicAttributesProcessor.clear();
        }
    }

    boolean hasEditableFields() {
        return !editableFields.isEmpty();
    }

    int getOriginalFieldsHash() {
        return editableFieldsOriginHash;
    }

    /**
     * Needs a defined close-up date. The switch uses ordinals, so enum order matters; for ordinal
     * 0 the row shows only while the issue is open, and ordinals not listed show nothing.
     */
    private void displayCloseUpDateIfNeeded() {
        if (!issue.isCloseUpDateDefined()) {
            return;
        }

        boolean display = false;

        switch (issueMode.ordinal()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
                display = true;
                break;

            case 0:
                display = !issue.isClosed();
                break;
        }

        if (display) {
            displayCloseUpDate();
        }
    }

    /**
     * Needs a closed issue with a defined close date, and only the three listed modes show the
     * row.
     */
    private void displayClosedDateIfNeeded() {
        if (!issue.isClosed() || !issue.isCloseDateDefined()) {
            return;
        }

        boolean display = false;

        switch (issueMode) {
            case OUTBOX:
            case RESOLVED:
            case OFFICE_CLOSED:
                display = true;
                break;
        }

        if (display) {
            displayClosedDate();
        }
    }

    /**
     * Needs an author with a non-empty name; which roles see it depends on the mode, and modes not
     * listed hide it.
     */
    private void displayAuthorIfNeeded() {
        if (!issue.hasAuthor() || StringUtils.isEmpty(issue.getAuthor().getFullName())) {
            return;
        }

        boolean show = false;

        switch (issueMode) {
            case INBOX:
                show = account.isResponsible() || account.isExecutive() || account.isManager();
                break;

            case ACCIDENT:
                show = account.isResponsible();
                break;

            case IN_PROCESS:
            case ON_REVIEW:
                show = account.isResponsible();
                break;

            case OFFICE:
            case OFFICE_CLOSED:
                show = true;
                break;

            case RESOLVED:
                show = account.isResponsible() || account.isExecutive();
                break;
        }

        if (show) {
            displayAuthor();
        }
    }

    /**
     * Same mode and role table as displayAuthorIfNeeded, but gated on the author having a company
     * name.
     */
    private void displayCompanyIfNeeded() {
        if (!issue.hasAuthor() || !issue.getAuthor().hasCompanyName()) {
            return;
        }

        boolean show = false;

        switch (issueMode) {
            case INBOX:
                show = account.isResponsible() || account.isExecutive() || account.isManager();
                break;

            case ACCIDENT:
                show = account.isResponsible();
                break;

            case IN_PROCESS:
            case ON_REVIEW:
                show = account.isResponsible();
                break;

            case OFFICE:
            case OFFICE_CLOSED:
                show = true;
                break;

            case RESOLVED:
                show = account.isResponsible() || account.isExecutive();
                break;
        }

        if (show) {
            displayAuthorCompany();
        }
    }

    /**
     * Only phone-agent accounts see the author's number, and only in the four listed modes.
     */
    private void displayAuthorPhoneIfNeeded() {
        if (!issue.hasAuthor() || StringUtils.isEmpty(issue.getAuthor().getMobile())) {
            return;
        }

        boolean show = false;

        switch (issueMode) {
            case ACCIDENT:
            case INBOX:
            case IN_PROCESS:
            case ON_REVIEW:
                show = account.isPhoneAgent();
                break;
        }

        if (show) {
            displayAuthorPhone();
        }
    }

    /**
     * Shown only in INBOX, to responsible or executive accounts, when the supervisor has a
     * non-empty name.
     */
    private void displaySupervisorIfNeeded() {
        if (!issue.hasSuperVisor() || StringUtils.isEmpty(issue.getSuperVisor().getFullName())) {
            return;
        }

        boolean show = false;

        switch (issueMode) {
            case INBOX:
                show = account.isResponsible() || account.isExecutive();
                break;
        }

        if (show) {
            displaySupervisor();
        }
    }

    /**
     * executors stays null unless show is set, so displayExecutor only receives a built string.
     */
    private void displayExecutorIfNeeded() {
        boolean show = false;
        String executors = null;

        switch (issueMode) {
            case INBOX:
                if ((account.isResponsible() || account.isExecutive()) && issue.hasExecutors()) {
                    show = true;
                    executors = issue.executorsToString();
                }
                break;

            case ACCIDENT:
                if (account.isResponsible() && issue.hasExecutors()) {
                    show = true;
                    executors = issue.executorsToString();
                }
                break;

            case IN_PROCESS:
                if (account.isResponsible() && issue.hasExecutors()) {
                    show = true;
                    executors = issue.executorsToString();
                }
                break;

            // These modes list the previous executors instead of the current ones.
            case RESOLVED:
            case ON_REVIEW:
                if (account.isResponsible() && issue.hasPrevExecutors()) {
                    show = true;
                    executors = issue.prevExecutorsToString();
                }
                break;
        }

        if (show) {
            displayExecutor(executors);
        }
    }

    /**
     * Needs recorded transactions; each mode then checks type and role. Example: in ON_REVIEW a
     * task issue shows history to any role, while a checklist needs a responsible or executive
     * account. Modes not listed give false.
     */
    public boolean isAvailableHistory() {

        if (!issue.hasTransactions()) {
            return false;
        }

        switch (issueMode) {
            case ACCIDENT:
                if (!(issue.getIssueType().isTask() && account.isResponsible())) {
                    return false;
                }
                break;

            case INBOX:
                if (!(issue.getIssueType().isTask() || issue.getIssueType().isChecklist())) {
                    return false;
                }

                if (!(account.isResponsible() || account.isExecutive())) {
                    return false;
                }
                break;

            case IN_PROCESS:
                if (!((issue.getIssueType().isTask() && account.isResponsible())
                        || (issue.getIssueType().isChecklist() && (account.isResponsible() || account.isExecutive())))) {
                    return false;
                }
                break;

            case ON_REVIEW:
                if (!(issue.getIssueType().isTask()
                        || (issue.getIssueType().isChecklist() && (account.isResponsible() || account.isExecutive())))) {
                    return false;
                }
                break;

            case RESOLVED:
                if (!(account.isResponsible() || account.isExecutive())) {
                    return false;
                }
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Needs a printable issue; the four listed modes then allow responsible or executive accounts.
     */
    public boolean isAvailablePrinting() {
        if (!issue.isPrintable()) {
            return false;
        }

        switch (issueMode) {
            case INBOX:
            case RESOLVED:
            case IN_PROCESS:
            case ON_REVIEW:
                return account.isResponsible() || account.isExecutive();
        }

        return false;
    }

    /**
     * Only inventory-audit issue types, in the five listed modes; no role is checked.
     */
    boolean isAvailableInventoryAudit() {
        if (issue.getIssueType().isInventoryAudit()) {
            switch (issueMode) {
                case INBOX:
                case IN_PROCESS:
                case ON_REVIEW:
                case OFFICE:
                case OFFICE_CLOSED:
                    return true;
            }
        }

        return false;
    }

    /**
     * Closed issues, pickers and delivery staff are excluded first. Ordinals 0, 6 and 7 never
     * allow it, so enum order matters; all other modes need a task issue, a responsible or
     * executive account, and an account that has a manager.
     */
    boolean isAvailableEscalate() {
        if (issue.isClosed()) {
            return false;
        }

        if (account.isPicker() || account.isDeliveryMan()) {
            return false;
        }

        switch (issueMode.ordinal()) {
            case 0:
            case 6:
            case 7:
                return false;

            default:
                if (!(issue.getIssueType().isTask() && (account.isResponsible() || account.isExecutive()))) {
                    return false;
                }

                if (!account.hasManager()) {
                    return false;
                }
        }
        return true;
    }

    /**
     * Needs order info whose receipt is printed on site or whose refund print is available, and
     * then only cashiers in RESOLVED or OFFICE_CLOSED.
     */
    boolean isAvailableRefundOrder() {

        if (issue.getOrderInfo() == null) {
            return false;
        }

        if (!(issue.getOrderInfo().getPrintReceiptOnsite() || issue.getOrderInfo().getPrintRefundAvailable())) {
            return false;
        }


        switch (issueMode) {
            case RESOLVED:
            case OFFICE_CLOSED:
                return account.isCashier();
        }

        return false;
    }

    /**
     * Returns the same answer as isAvailableRefundOrder, so the two refund entries appear or
     * disappear together.
     */
    boolean isAvailablePartRefundOrder() {
        return isAvailableRefundOrder();
    }

    void sendNotificationAnalytics(String event) {
        analytics.trackNotificationClick(event);
    }

    /**
     * Entries are added in this fixed order, which sets their order in the menu. MENU is never
     * added here.
     */
    public ArrayList<FabAction> getAvailableFabActions() {
        ArrayList<FabAction> fabActions = new ArrayList<>();
        // Shown both for an issue already flagged as an accident and for one the user may mark, so
        // the icon differs between the two (see getFabActionIconRes).
        if (isAccident() || canCreateAccident()) {
            fabActions.add(FabAction.ACCIDENT);
        }

        if (isAvailableHistory()) {
            fabActions.add(FabAction.HISTORY);
        }

        if (isAvailablePrinting()) {
            fabActions.add(FabAction.PRINTING);
        }

        if (isAvailableInventoryAudit()) {
            fabActions.add(FabAction.INVENTORY_AUDIT);
        }

        if (isAvailableSlaChanging()) {
            fabActions.add(FabAction.CHANGE_TIME);
        }

        if (isAvailableEscalate()) {
            fabActions.add(FabAction.ESCALATION);
        }

        if (isAvailableRefundOrder()) {
            fabActions.add(FabAction.ORDER_REFUND);
        }

        if (isAvailablePartRefundOrder()) {
            fabActions.add(FabAction.PART_ORDER_REFUND);
        }

        return fabActions;
    }

    /**
     * Each listener maps its action to one activity callback; MENU has no case, so its click does
     * nothing.
     */
    public View.OnClickListener getFabClickListener(final FabAction action) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                switch (action) {
                    case HISTORY:
                        activityView.onShowIssueHistoryClicked(null);
                        break;

                    case ACCIDENT:
                        // Checked again at click time, so an issue already flagged only shows the
                        // entry and cannot be marked twice.
                        if (!issue.isAccident() && canCreateAccident()) {
                            activityView.tryToMarkIssueAsAccident();
                        }
                        break;

                    case PRINTING:
                        activityView.onPrintIssueClicked();
                        break;

                    case INVENTORY_AUDIT:
                        activityView.onInventoryAuditClicked();
                        break;

                    case ESCALATION:
                        activityView.onEscalateIssueClicked();
                        break;

                    case CHANGE_TIME:
                        activityView.onUpdateIssueSlaClicked();
                        break;

                    case ORDER_REFUND:
                        activityView.onOrderRefundClicked();
                        break;

                    case PART_ORDER_REFUND:
                        activityView.onPartOrderRefundClicked();
                        break;
                }
            }
        };
    }

    /**
     * The ACCIDENT icon depends on isAccident at call time; 0 means no icon.
     */
    public int getFabActionIconRes(FabAction action) {
        switch (action) {
            case HISTORY:
                return R.drawable.ic_history_white_24dp_vector;

            case ACCIDENT:
                return isAccident() ? R.drawable.ic_accident_red : R.drawable.ic_accident;

            case PRINTING:
                return R.drawable.ic_email_outline_vector;

            case INVENTORY_AUDIT:
                return R.drawable.ic_scan_qr_colored;

            case ESCALATION:
                return R.drawable.ic_escalate;

            case CHANGE_TIME:
                return R.drawable.ic_change_time;

            case ORDER_REFUND:
                return R.drawable.ic_receipt_return_24px;

            case PART_ORDER_REFUND:
                return R.drawable.ic_receipt_return_one_24px;

            case MENU:
                return R.drawable.ic_menu_hamburger;

            default:
                return 0;
        }
    }

    /**
     * MENU and any unmapped action return 0, meaning no label.
     */
    public int getFabActionLabelRes(FabAction action) {
        switch (action) {
            case HISTORY:
                return R.string.fab_menu_history;

            case ACCIDENT:
                return R.string.fab_menu_accident;

            case PRINTING:
                return R.string.fab_menu_print_issue;

            case INVENTORY_AUDIT:
                return R.string.fab_menu_inventory_audit;

            case ESCALATION:
                return R.string.fab_menu_escalate;

            case CHANGE_TIME:
                return R.string.fab_menu_change_time;

            case ORDER_REFUND:
                return R.string.fab_menu_order_refuse;

            case PART_ORDER_REFUND:
                return R.string.fab_menu_part_order_refuse;

            case MENU:
            default:
                return 0;
        }
    }

    /**
     * Entries the presenter can offer in the floating action menu; getAvailableFabActions decides
     * which appear.
     */
    public enum FabAction {
        ACCIDENT,
        PRINTING,
        HISTORY,
        ESCALATION,
        CHANGE_TIME,
        MENU,
        INVENTORY_AUDIT,
        ORDER_REFUND,
        PART_ORDER_REFUND
    }
}
