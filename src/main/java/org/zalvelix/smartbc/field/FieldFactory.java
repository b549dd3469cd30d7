/*
 * Turns issue-type attribute definitions plus any stored values into typed Field objects for a
 * form. createFields indexes the stored values by internal name, asks createField for each
 * attribute, and then fills empty editable fields, first from the attribute default and then, for
 * mobile-number fields that opt in, from the account's phone. createField picks a builder by
 * attribute type. Every builder runs fillWithCommonData to set editability, key, title,
 * description and validator, and then copies its type's options. createReviewField pairs a built
 * field, made read-only, with an editable yes/no review answer.
 */
package org.zalvelix.smartbc.field;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.inventory.Inventory;
import org.zalvelix.common.model.inventory.InventoryAudit;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.sales.OrderInfo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.validator.RequirementFieldActionValidator;
import org.zalvelix.smartbc.field.validator.RequirementReviewFieldActionValidator;

public class FieldFactory {


    /**
     * Account of the current user; read for the profile mobile prefill in createFields and for the
     * picker check in createOrderField.
     */
    private IAccount account;

    public FieldFactory(IAccount account) {
        this.account = account;
    }

    /**
     * Returns fields in the iteration order of attributes, omitting each attribute for which
     * createField returns null.
     */
    public List<Field> createFields(Collection<IssueTypeAttribute> attributes, Collection<Issue.Attribute> attributeValues) {
        List<Field> fields = new ArrayList<>();
        
        // Stays null when there are no stored values, so every field is then built with a null
        // value; if two stored values share an internal name, the later one overwrites the earlier
        // in the map.
        Map<String, Object> attrMap = null;
        if(attributeValues != null && !attributeValues.isEmpty()) {
            attrMap = new HashMap<>(attributeValues.size());
            for (Issue.Attribute attribute : attributeValues) {
                attrMap.put(attribute.getInternalName(), attribute.getValue());
            }
        }
        
        for (IssueTypeAttribute attribute : attributes) {
            Field field = createField(attribute, attrMap == null ? null : attrMap.get(attribute.getInternalName()));
            if (field != null) {
                // The default applies only to editable fields that have no value, so read-only
                // fields keep whatever came from the stored values; for a FileField an empty photo
                // list counts as no value.
                if (!field.hasValue() && field.getAttribute().getDefaultValue() != null && field.isEditable()) {
                    field.setValue(field.getAttribute().getDefaultValue().getValue());
                }

                // Runs after the default step and needs a null value, so a default wins over the
                // profile mobile; it also needs a non-temporary account with a mobile, MOBILE
                // rendering and the useProfile option set to true.
                if (field.isEditable() && field.getValue() == null && !account.isTemporary() && account.hasMobile() &&
                        field.getAttribute().getRender() == IssueTypeAttribute.Render.MOBILE &&
                        field.getAttribute().hasOptions() && field.getAttribute().getOptions().hasUseProfile() &&
                        field.getAttribute().getOptions().getUseProfile()) {
                    field.setValue(account.getMobile());
                }
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Casts the raw value to the type each builder expects, so a stored value whose runtime class
     * doesn't match the attribute type throws ClassCastException. Returns null for unlisted types,
     * and for inventory audit, inventory item and order attributes that have neither a value nor a
     * default.
     */
    public Field createField(IssueTypeAttribute attribute, Object value) {
        Field field;
        switch (attribute.getType()) {
            case BOOL:
                field = createBooleanField(attribute, (Boolean) value);
                break;
            case UINT:
                // Integer attributes rendered as a checkbox group hold a list of selected integers
                // rather than a single number.
                if(attribute.getRender() == IssueTypeAttribute.Render.CHECKBOX_GROUP) {
                    //noinspection unchecked
                    field = createIntegerArrayField(attribute, (ArrayList<Integer>) value);
                } else {
                    field = createIntegerField(attribute, (Integer) value);
                }
                break;
            case DECIMAL:
                field = createDecimalField(attribute, (BigDecimal) value);
                break;
            case STRING:
                field = createStringField(attribute, (String) value);
                break;
            case DATE:
                field = createDateField(attribute, (Date) value);
                break;
            case FILE:
                //noinspection unchecked
                field = createFileField(attribute, (List<Photo>) value);
                break;
            case LOCATION:
                field = createLocationField(attribute, (Location) value);
                break;
            case INVENTORY_AUDIT:
                field = createInventoryAuditField(attribute, (InventoryAudit) value);
                break;
            case INVENTORY_ITEM:
                field = createInventoryItemField(attribute, (Inventory) value);
                break;
            case ORDER:
                field = createOrderField(attribute, (OrderInfo) value);
                break;
            default:
                Log.ec("Field creation failed: '" + attribute.getType() + "' attribute type doesn't supported");
                field = null;
                break;
        }
        if (field == null) {
            Log.ec("Field creation failed: " + attribute.getType() + "' attribute type");
        }
        return field;
    }

    /**
     * Builds the normal field, forces it read-only and pairs it with an editable boolean answer
     * that carries the same key; returns null when the underlying field can't be built. Only the
     * key is copied, so title and description are not set on the review field here.
     */
    public ReviewField createReviewField(IssueTypeAttribute attribute, Object value, Boolean reviewValue) {
        Field field = createField(attribute, value);
        ReviewField reviewField = null;
        if (field != null) {
            field.setEditable(false);

            reviewField = new ReviewField(field);
            reviewField.setKey(field.getKey());
            reviewField.setEditable(true);
            reviewField.setValue(reviewValue);

            // Unlike fillWithCommonData, this doesn't check readonly, because the review answer
            // itself is always editable.
            if (attribute.hasActions()) {
                reviewField.setActionValidator(new RequirementReviewFieldActionValidator());
            }
        }
        return reviewField;
    }

    private BooleanField createBooleanField(IssueTypeAttribute attribute, Boolean value) {
        BooleanField field = new BooleanField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(value);
        return field;
    }

    /**
     * Bounds are the option's double value narrowed to int, which truncates toward zero: a min of
     * 2.9 becomes 2 and -2.9 becomes -2. Min is set before max, so options giving a max below the
     * min make setMaxValue throw IllegalArgumentException out of this call.
     */
    private IntegerField createIntegerField(IssueTypeAttribute attribute, Integer value) {
        IntegerField field = new IntegerField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(value);
        if (attribute.hasOptions()) {
            if (attribute.getOptions().hasMin()) {
                field.setMinValue((int) attribute.getOptions().getMin().doubleValue());
            }
            if (attribute.getOptions().hasMax()) {
                field.setMaxValue((int) attribute.getOptions().getMax().doubleValue());
            }
        }
        return field;
    }

    /**
     * The attribute's max count replaces FileField's default of 5. The gallery option arrives
     * negated, so disableGallery true turns gallery picking off; the camera source is not touched
     * here.
     */
    private FileField createFileField(IssueTypeAttribute attribute, List<Photo> photos) {
        FileField field = new FileField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(photos);
        field.setMaxCount(attribute.getMaxCount());

        if (attribute.hasOptions()) {
            if (attribute.getOptions().hasDisableGallery()) {
                field.enableGallerySource(!attribute.getOptions().getDisableGallery());
            }
            if (attribute.getOptions().hasBulkMode()) {
                field.setBulkModeEnabled(attribute.getOptions().getBulkMode());
            }
        }
        return field;
    }

    /**
     * Max count comes from the attribute, replacing the field's default of 1.
     */
    private IntegerArrayField createIntegerArrayField(IssueTypeAttribute attribute, List<Integer> values) {
        IntegerArrayField field = new IntegerArrayField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(values);
        field.setMaxCount(attribute.getMaxCount());

        return field;
    }

    /**
     * Bounds are read the same way as in the integer builder but kept as BigDecimal; exp, when
     * present, becomes the field's exponent.
     */
    private DecimalField createDecimalField(IssueTypeAttribute attribute, BigDecimal value) {
        DecimalField field = new DecimalField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(value);
        if (attribute.hasOptions()) {
            if (attribute.getOptions().hasMin()) {
                // BigDecimal.valueOf(double) uses the double's shortest decimal form, so a bound
                // of 0.1 stays 0.1.
                field.setMinValue(BigDecimal.valueOf(attribute.getOptions().getMin().doubleValue()));
            }
            if (attribute.getOptions().hasMax()) {
                field.setMaxValue(BigDecimal.valueOf(attribute.getOptions().getMax().doubleValue()));
            }
            if (attribute.getOptions().hasExp()) {
                field.setExponent(attribute.getOptions().getExp());
            }
        }
        return field;
    }

    /**
     * Here the max option means the maximum text length, narrowed to int; regex and action
     * navigator are copied when present.
     */
    private StringField createStringField(IssueTypeAttribute attribute, String value) {
        StringField field = new StringField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(value);
        if (attribute.hasOptions()) {
            if (attribute.getOptions().hasMax()) {
                field.setMaxLength((int) attribute.getOptions().getMax().doubleValue());
            }
            if (attribute.getOptions().hasRegex()) {
                field.setRegexp(attribute.getOptions().getRegex());
            }
            if (attribute.getOptions().hasActionNavigator()){
                field.setActionNavigator(attribute.getOptions().getActionNavigator());
            }
        }
        return field;
    }

    private LocationField createLocationField(IssueTypeAttribute attribute, Location location) {
        LocationField field = new LocationField(attribute);
        fillWithCommonData(field, attribute);
        field.setValue(location);
        return field;
    }

    private DateField createDateField(IssueTypeAttribute attribute, Date date) {
        DateField field = new DateField(attribute);
        fillWithCommonData(field, attribute);
        // Sets the value only when one is given, so a missing date leaves whatever value the
        // DateField constructor gives instead of forcing null.
        if (date != null) {
            field.setValue(date);
        }
        return field;
    }

    /**
     * Returns null unless there is a stored audit or a default, so createFields drops such
     * attributes; with only a default the field starts null, and createFields copies the default
     * in if the field is editable.
     */
    private InventoryAuditField createInventoryAuditField(IssueTypeAttribute attribute, InventoryAudit audit) {
        InventoryAuditField field;
        if (audit != null || attribute.getDefaultValue() != null) {
            field = new InventoryAuditField(attribute);
            fillWithCommonData(field, attribute);
            field.setValue(audit);
        } else {
            Log.ec("InventoryAudit Field does't support empty attribute value!");
            field = null;
        }
        return field;
    }

    /**
     * Same rule as the audit builder: either a stored inventory item or a default value is
     * required, otherwise null.
     */
    private InventoryItemField createInventoryItemField(IssueTypeAttribute attribute, Inventory inventory) {
        InventoryItemField field;
        if (inventory != null || attribute.getDefaultValue() != null) {
            field = new InventoryItemField(attribute);
            fillWithCommonData(field, attribute);
            field.setValue(inventory);
        } else {
            Log.ec("Inventory Item Field does't support empty attribute value!");
            field = null;
        }
        return field;
    }

    /**
     * Same value-or-default rule. With the editable option present, canEdit takes it and canGather
     * is true only when canEdit is true and the account is a picker; without that option neither
     * flag is set here.
     */
    private OrderField createOrderField(IssueTypeAttribute attribute, OrderInfo orderInfo) {
        OrderField field;
        if (orderInfo != null || attribute.getDefaultValue() != null) {
            field = new OrderField(attribute);
            fillWithCommonData(field, attribute);
            field.setValue(orderInfo);
            if(attribute.hasOptions() &&  attribute.getOptions().hasEditable()) {
                field.setCanEdit(attribute.getOptions().getEditable());
                field.setCanGather(field.getCanEdit() && account.isPicker());
            }
        } else {
            Log.ec("Order Field does't support empty attribute value!");
            field = null;
        }
        return field;
    }

    /**
     * Shared setup for every typed field. The key is the attribute's internal name, the same key
     * createFields uses to look up stored values. Read-only attributes get no action validator
     * even when they define actions.
     */
    private void fillWithCommonData(Field field, IssueTypeAttribute attribute) {
        field.setEditable(!attribute.isReadonly());
        field.setKey(attribute.getInternalName());
        field.setTitle(attribute.getName());
        field.setDescription(attribute.getCallToActionName());

        if (!attribute.isReadonly() && attribute.hasActions()) {
            field.setActionValidator(new RequirementFieldActionValidator());
        }
    }
}
