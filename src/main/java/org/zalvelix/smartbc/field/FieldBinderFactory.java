/*
 * Turns form fields into FieldBinder view adapters that all share one parent ViewGroup.
 * createFieldBinders walks a collection and sends ReviewField instances down a review path and
 * every other field to createFieldBinder. createFieldBinder switches on the attribute type, and
 * then a per-type helper switches on the render. Each helper first configures the field itself
 * (icon, title/description swap, keyboard input type, value validator) and then builds an editable
 * or read-only binder, hiding the title or description slot the swap made redundant. bindView runs
 * only after that setup. Most unsupported type/render combinations log an error and yield null,
 * which createFieldBinders drops, so the returned list can be shorter than its input.
 */
package org.zalvelix.smartbc.field;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.binder.CurrencyBinderUtils;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.field.binder.data.InventoryAuditFieldBinder;
import org.zalvelix.smartbc.field.binder.data.InventoryItemFieldBinder;
import org.zalvelix.smartbc.field.binder.data.OrderFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.CheckboxGroupEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.CurrencyEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.DateEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.IntegerEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.PhotoEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.RadioGroupEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.RatingEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.ReviewEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.RuMobileEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.SignatureEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.SingleChoiceEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.StringEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.CheckboxGroupReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.CheckboxReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.DateReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.LocationFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.PhotoReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.RadioGroupReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.RatingReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.SimpleReadonlyFieldBinder;
import org.zalvelix.smartbc.field.validator.FutureDateFieldValueValidator;
import org.zalvelix.smartbc.field.validator.OutOfBoundsFieldValueValidator;
import org.zalvelix.smartbc.field.validator.PhotoUploadFieldValueValidator;
import org.zalvelix.smartbc.field.validator.RegexpFieldValueValidator;
import org.zalvelix.smartbc.field.validator.RuMobileFieldValueValidator;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

/**
 * Stateless apart from the two constructor arguments, so one instance can build binders for any
 * number of fields that go into the same parent view.
 */
public class FieldBinderFactory {

    /**
     * Used for yes/no string resources, the icon tint color and starting the dial chooser from
     * read-only mobile fields.
     */
    private final Context context;
    /**
     * Passed as the parent to every binder constructor, so all binders made by this factory attach
     * to the same container.
     */
    private final ViewGroup parentView;

    public FieldBinderFactory(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    /**
     * Keeps input order and skips null binders, so an empty collection returns an empty list.
     * ReviewField is tested before anything else, so it never reaches the attribute-type switch
     * and its type-specific cast.
     */
    public List<FieldBinder> createFieldBinders(Collection<Field> fields) {
        List<FieldBinder> binders = new ArrayList<>(fields.size());
        for (Field field : fields) {
            FieldBinder binder;
            if (field instanceof ReviewField) {
                binder = createReviewFieldBinder((ReviewField) field);
            } else {
                binder = createFieldBinder(field);
            }
            if (binder != null) {
                binders.add(binder);
            }
        }
        return binders;
    }

    /**
     * Each cast assumes the field subclass matches its attribute type; a mismatch, such as a
     * STRING attribute on a non-StringField, throws ClassCastException instead of returning null.
     */
    public FieldBinder createFieldBinder(Field field) {
        FieldBinder binder;
        IssueTypeAttribute.Type type = field.getAttribute().getType();
        switch (type) {
            case BOOL:
                binder = createBooleanFieldBinder((BooleanField) field);
                break;
            case DATE:
                binder = createDateFieldBinder((DateField) field);
                break;
            case FILE:
                binder = createFileFieldBinder((FileField) field);
                break;
            // UINT is split by render. CHECKBOX_GROUP needs an IntegerArrayField, and every other
            // render goes to the IntegerField helper, which switches on render again.
            case UINT:
                if (field.getAttribute().getRender() == IssueTypeAttribute.Render.CHECKBOX_GROUP) {
                    binder = createIntegerArrayFieldBinder((IntegerArrayField) field);
                } else {
                    binder = createIntegerFieldBinder((IntegerField) field);
                }
                break;
            case DECIMAL:
                binder = createDecimalFieldBinder((DecimalField) field);
                break;
            case STRING:
                binder = createStringFieldBinder((StringField) field);
                break;
            case LOCATION:
                binder = createLocationFieldBinder((LocationField) field);
                break;
            case INVENTORY_AUDIT:
                binder = createInventoryFieldBinder((InventoryAuditField) field);
                break;
            case INVENTORY_ITEM:
                binder = createInventoryItemBinder((InventoryItemField) field);
                break;
            case ORDER:
                binder = createOrderBinder((OrderField) field);
                break;
            // This null is logged a second time below, and that second log also covers any null
            // returned by a helper.
            default:
                Log.ec("FieldBinder creation failed: '" + type + "' attribute type doesn't supported");
                binder = null;
        }
        // Binding happens only here and in the review path, after the helper has already set the
        // icon, title, input type and validator that the binder will read.
        if (binder != null) {
            binder.bindView(field);
        } else {
            Log.ec("FieldBinder creation failed: doesn't implemented yet for'" + type + "' attribute type");
        }
        return binder;
    }

    /**
     * An editable reviewed field gets no binder and returns null. Otherwise a
     * ReviewEditableFieldBinder is built over the review field and bound here, because this path
     * never passes through createFieldBinder.
     */
    private FieldBinder createReviewFieldBinder(ReviewField field) {
        FieldBinder binder;
        if (field.getFieldToReview().isEditable()) {
            binder = null;
            Log.ec("Review FieldBinder creation failed: doesn't supported for editable fields");
        } else {
            binder = new ReviewEditableFieldBinder(parentView, field, true);
        }
        if (binder != null) {
            binder.bindView(field);
        }
        return binder;
    }

    /**
     * Only the CHECKBOX render is accepted. The yes/no labels come from string resources, so they
     * follow the device locale, and the description slot is hidden on both the editable and the
     * read-only path.
     */
    private FieldBinder createBooleanFieldBinder(BooleanField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case CHECKBOX:
                field.setIconResId(R.drawable.ic_quastion_black_24dp_vector);
                field.setPositiveTextLabel(context.getString(R.string.yes));
                field.setNegativeTextLabel(context.getString(R.string.no));
                if (field.isEditable()) {
                    // When a description exists it replaces the title, and its text stays visible
                    // even though the description slot is disabled below. For example, title
                    // "Door" with description "Was it locked?" is shown as "Was it locked?". An
                    // empty description keeps the title unchanged.
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    binder = new SingleChoiceEditableFieldBinder(parentView, field, true);
                } else {
                    binder = new CheckboxReadonlyFieldBinder(parentView, field, true);
                }
                binder.enableDescription(false);
                break;
            default:
                binder = null;
                Log.ec("Boolean FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * Only CHECKBOX_GROUP is accepted. The description slot is disabled only on the read-only
     * path; the editable binder keeps it enabled even after its text has been copied into the
     * title.
     */
    private FieldBinder createIntegerArrayFieldBinder(IntegerArrayField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case CHECKBOX_GROUP:
                field.setIconResId(R.drawable.ic_done_black_24dp_vector);
                if (field.isEditable()) {
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    binder = new CheckboxGroupEditableFieldBinder(parentView, field, true);
                } else {
                    binder = new CheckboxGroupReadonlyFieldBinder(parentView, field, true);
                    binder.enableDescription(false);
                }
                break;
            default:
                binder = null;
                Log.ec("IntegerArrayField FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * NUMERIC, RATING and RADIO_GROUP build binders. OPEN_LIST and CLOSED_LIST are logged as not
     * implemented, any other render as unsupported, and all of them return null.
     */
    private FieldBinder createIntegerFieldBinder(IntegerField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case NUMERIC:
                field.setIconResId(R.drawable.ic_multi_add_black_24dp_vector);
                if (field.isEditable()) {
                    // The out-of-bounds validator is attached only when at least one bound exists;
                    // with neither bound, no validator is set here.
                    boolean supportsValidation = field.isMinValueDefined() || field.isMaxValueDefined();
                    if (supportsValidation) {
                        field.setValueValidator(new OutOfBoundsFieldValueValidator<>());
                    }
                    binder = new IntegerEditableFieldBinder(parentView, field, true);
                } else {
                    // Read-only fields move the title text into the description and hide the title
                    // slot, so the text appears in the description position instead.
                    field.setDescription(field.getTitle());
                    binder = new SimpleReadonlyFieldBinder<>(parentView, field, true);
                }
                binder.enableTitle(false);
                break;
            case RATING:
                field.setIconResId(R.drawable.ic_star_full);
                // The minimum is forced to 0, replacing any configured minimum. When no maximum is
                // defined it becomes 10, so an unconfigured rating runs from 0 to 10.
                field.setMinValue(0);
                if (!field.isMaxValueDefined()) {
                    field.setMaxValue(10);
                }
                if (field.isEditable()) {
                    if (field.isMaxValueDefined()) {
                        field.setValueValidator(new OutOfBoundsFieldValueValidator<>());
                    }
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    binder = new RatingEditableFieldBinder(parentView, field, true);
                } else {
                    binder = new RatingReadonlyFieldBinder(parentView, field, true);
                }
                binder.enableDescription(false);
                break;

            // Same split as the checkbox group: the editable variant takes the description as its
            // title, and only the read-only variant disables the description slot.
            case RADIO_GROUP:
                field.setIconResId(R.drawable.ic_radiogroup_black_24dp_vector);
                if (field.isEditable()) {
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    binder = new RadioGroupEditableFieldBinder(parentView, field, true);
                } else {
                    binder = new RadioGroupReadonlyFieldBinder(parentView, field, true);
                    binder.enableDescription(false);
                }
                break;
            case OPEN_LIST:
            case CLOSED_LIST:
                binder = null;
                Log.ec("Integer FieldBinder creation failed: '" + render + "' render doesn't implemented yet");
                break;
            default:
                binder = null;
                Log.ec("Integer FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * This first switch only chooses the icon. NUMERIC_DECIMAL gets a fixed icon, and CURRENCY
     * gets one chosen by CurrencyBinderUtils from the field. Any other render matches no case here
     * and is rejected by the second switch.
     */
    private FieldBinder createDecimalFieldBinder(DecimalField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case NUMERIC_DECIMAL:
                field.setIconResId(R.drawable.ic_multi_add_black_24dp_vector);
                break;
            case CURRENCY:
                field.setIconResId(CurrencyBinderUtils.getCurrencyIconResId(field));
                break;
        }
        switch (render) {
            case NUMERIC_DECIMAL:
            // Both renders share the same binders, so an editable plain decimal also uses
            // CurrencyEditableFieldBinder; validation follows the same bounds rule as integers.
            case CURRENCY:
                if (field.isEditable()) {
                    boolean supportsValidation = field.isMinValueDefined() || field.isMaxValueDefined();
                    if (supportsValidation) {
                        field.setValueValidator(new OutOfBoundsFieldValueValidator<>());
                    }
                    binder = new CurrencyEditableFieldBinder(parentView, field, true);
                } else {
                    field.setDescription(field.getTitle());
                    binder = new SimpleReadonlyFieldBinder<>(parentView, field, true);
                }
                binder.enableTitle(false);
                break;
            default:
                binder = null;
                Log.ec("Decimal FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * There is no render check and no editable check: a location always gets the read-only
     * LocationFieldBinder, with its title moved into the description slot.
     */
    private FieldBinder createLocationFieldBinder(LocationField field) {
        field.setDescription(field.getTitle());
        FieldBinder binder = new LocationFieldBinder(parentView, field, true);
        binder.enableTitle(false);
        return binder;
    }

    /**
     * The first switch sets only the icon and keyboard input type. Unsupported or unimplemented
     * renders just log and fall through, so unlike the other helpers this one still returns a
     * plain string binder, without an icon or input type set here.
     */
    private FieldBinder createStringFieldBinder(StringField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case MOBILE:
                field.setIconResId(R.drawable.ic_phone_vector);
                field.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case LICENSE_PLATE:
                field.setIconResId(R.drawable.ic_car_vector);
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case ACCOUNT_NUMBER:
                field.setIconResId(R.drawable.ic_verification_account_number);
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case FULL_NAME:
                field.setIconResId(R.drawable.ic_person);
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case COMMENT:
                // An icon id of 0 means none was set, so an icon assigned earlier by other code is
                // kept.
                if (field.getIconResId() == 0) {
                    field.setIconResId(R.drawable.ic_comment_vector);
                }
                // The multi-line and sentence-capitalisation flags modify TYPE_CLASS_TEXT and have
                // no effect without that class bit, so all three are combined.
                field.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_CLASS_TEXT);
                break;
            case OPEN_LIST:
            case CLOSED_LIST:
                Log.ec("String FieldBinder creation failed: '" + render + "' render doesn't implemented yet");
                break;
            default:
                Log.ec("String FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        // Validator precedence: MOBILE always gets the mobile validator, even if a regexp is
        // defined. A regexp applies only to other renders, and with neither, no validator is set
        // here.
        if (field.isEditable()) {
            if (render == IssueTypeAttribute.Render.MOBILE) {
                field.setValueValidator(new RuMobileFieldValueValidator());
            } else if (field.isRegexpDefined()) {
                field.setValueValidator(new RegexpFieldValueValidator(field.getRegexp()));
            }
            binder = render == IssueTypeAttribute.Render.MOBILE
                    ? new RuMobileEditableFieldBinder(parentView, field, true)
                    : new StringEditableFieldBinder(parentView, field, true);
        } else {
            field.setDescription(field.getTitle());
            // Read-only text shows through the description slot (the title is hidden below).
            // Read-only mobile numbers are also made tappable to dial.
            binder = new SimpleReadonlyFieldBinder(parentView, field, true);
            if (render == IssueTypeAttribute.Render.MOBILE) {
                initMobileClickableBinder(binder);
            }
        }
        binder.enableTitle(false);
        return binder;
    }

    /**
     * Only the DATE render is accepted. Editable dates always get the future-date validator, and
     * only the read-only path moves the title into the description and hides the title slot.
     */
    private FieldBinder createDateFieldBinder(DateField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case DATE:
                if (field.getIconResId() == 0) {
                    field.setIconResId(R.drawable.ic_date_vector);
                }
                if (field.isEditable()) {
                    field.setValueValidator(new FutureDateFieldValueValidator());
                    binder = new DateEditableFieldBinder(parentView, field, true);

                } else {
                    field.setDescription(field.getTitle());
                    binder = new DateReadonlyFieldBinder(parentView, field, true);
                    binder.enableTitle(false);
                }
                break;
            default:
                binder = null;
                Log.ec("Date FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * PHOTO and SIGNATURE are accepted. Both editable variants use the photo-upload validator and
     * take the description as their title. A read-only signature reuses the read-only photo
     * binder, and only PHOTO switches its icon between the editable and read-only cases.
     */
    private FieldBinder createFileFieldBinder(FileField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case PHOTO:
                if (field.isEditable()) {
                    field.setIconResId(R.drawable.ic_camera_add_vector);
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    field.setValueValidator(new PhotoUploadFieldValueValidator());
                    binder = new PhotoEditableFieldBinder(parentView, field, true);
                    binder.enableDescription(false);

                } else {
                    field.setIconResId(R.drawable.ic_camera_vector);
                    field.setDescription(field.getTitle());
                    binder = new PhotoReadonlyFieldBinder(parentView, field, true);
                    binder.enableTitle(false);
                }
                break;
            case SIGNATURE:
                field.setIconResId(R.drawable.ic_mode_edit_white_24dp);
                if (field.isEditable()) {
                    field.setTitle(!StringUtils.isEmpty(field.getDescription()) ? field.getDescription() : field.getTitle());
                    field.setValueValidator(new PhotoUploadFieldValueValidator());
                    binder = new SignatureEditableFieldBinder(parentView, field, true);
                    binder.enableDescription(false);
                } else {
                    field.setDescription(field.getTitle());
                    binder = new PhotoReadonlyFieldBinder(parentView, field, true);
                    binder.enableTitle(false);
                }
                break;
            default:
                binder = null;
                Log.ec("File FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * Accepts only the INVENTORY_AUDIT render and disables both the title and description slots,
     * leaving the whole display to InventoryAuditFieldBinder.
     */
    private FieldBinder createInventoryFieldBinder(InventoryAuditField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case INVENTORY_AUDIT:
                binder = new InventoryAuditFieldBinder(parentView, field, true);
                binder.enableDescription(false);
                binder.enableTitle(false);
                break;
            default:
                binder = null;
                Log.ec("Inventory Audit FieldBinder creation failed: '" + render + "' render doesn't supported");
        }
        return binder;
    }

    /**
     * Accepts only the INVENTORY_ITEM render and disables both text slots, the same way as the
     * audit helper.
     */
    private FieldBinder createInventoryItemBinder(InventoryItemField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case INVENTORY_ITEM:
                binder = new InventoryItemFieldBinder(parentView, field, true);
                binder.enableDescription(false);
                binder.enableTitle(false);
                break;
            default:
                binder = null;
                Log.ec("Inventory FieldBinder creation failed: '" + render +
                        "' render doesn't supported");
        }
        return binder;
    }

    /**
     * Accepts only the ORDER render and disables both text slots, so OrderFieldBinder draws
     * everything itself.
     */
    private FieldBinder createOrderBinder(OrderField field) {
        FieldBinder binder;
        IssueTypeAttribute.Render render = field.getAttribute().getRender();
        switch (render) {
            case ORDER:
                binder = new OrderFieldBinder(parentView, field, true);
                binder.enableDescription(false);
                binder.enableTitle(false);
                break;
            default:
                binder = null;
                Log.ec("Order FieldBinder creation failed: '" + render +
                        "' render doesn't supported");
        }
        return binder;
    }

    /**
     * Tints the field icon with a status color resource and makes the view clickable. On a click
     * with a String value such as "5551234", it opens a chooser for ACTION_DIAL with the URI
     * "tel:5551234". Non-String values, including null, are ignored. ACTION_DIAL only pre-fills
     * the dialer, so no call is placed without the user.
     */
    private void initMobileClickableBinder(FieldBinder binder) {
        binder.getField().setIconColorFilter(ContextCompat.getColor(context, R.color.issue_status_color_closed));
        binder.setViewClickListener(new IFieldClickListener() {
            @Override
            public void onFieldClicked(Field field, Object value1) {
                if (value1 instanceof String) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + value1));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(intent, null));
                }
            }
        });
    }
}
