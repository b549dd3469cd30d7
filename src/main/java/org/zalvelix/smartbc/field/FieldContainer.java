/*
 * Keeps an ordered, mutable list of fields and builds maps and checks from it. These include a
 * hash of the current values, a map for parcelling, key-value maps of getValueAsSrvObject results
 * filtered by action or by comparison with already-changed attributes, and a validation pass that
 * reports the first invalid index. Indexes reported by validation refer to positions in this same
 * list.
 */
package org.zalvelix.smartbc.field;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;

/**
 * Container class which hold set of field
 */
public final class FieldContainer {

    /**
     * Order matters because validation callbacks report positions found with indexOf. If one field
     * appears twice, the first occurrence's index is reported.
     */
    private final List<Field> fields = new ArrayList<>();

    public FieldContainer() {
    }

    public void add(Field field) {
        fields.add(field);
    }

    public void addAll(List<Field> fields) {
        this.fields.addAll(fields);
    }

    public void clear() {
        fields.clear();
    }

    /**
     * Returns the live list, not a copy, so caller changes alter the container.
     */
    public List<Field> getFields() {
        return fields;
    }

    /**
     * Only fields with a non-null key and a value count. HashMap hashCode sums its entries, so the
     * result does not depend on field order. With duplicate keys the later field wins, and equal
     * hashes do not prove equal values.
     */
    public int getFieldsValueHash() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (Field field : fields) {
            if (field.getKey() != null && field.hasValue()) {
                hashMap.put(field.getKey(), field.getValueAsHashString());
            }
        }
        return hashMap.hashCode();
    }

    /**
     * Skips INVENTORY_AUDIT and ORDER fields but otherwise puts every field, including ones
     * without a value, so entries may hold null.
     */
    public HashMap<String, Object> retrieveFieldsForParcel() {
        HashMap<String, Object> hashMap = new HashMap<>(fields.size());
        for (Field field : fields) {
            switch (field.getAttribute().getType()) {
                case INVENTORY_AUDIT:
                case ORDER:
                    continue;
                default:
                    hashMap.put(field.getKey(), field.getValue());
            }
        }
        return hashMap;
    }

    /**
     * A null actionType includes every editable, visible field that has a value. A non-null one
     * keeps only fields whose attribute declares that action.
     */
    public HashMap<String, Object> retrieveKeyValuePairs(IssueTypeAttribute.Action.ActionType actionType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        for (Field field : fields) {
            if (field.isEditable() && field.hasValue() && field.isVisible()) {
                if (actionType == null) {
                    hashMap.put(field.getKey(), field.getValueAsSrvObject());
                } else if (field.getAttribute().hasAction(actionType)) {
                    hashMap.put(field.getKey(), field.getValueAsSrvObject());
                }
            }
        }
        return hashMap;
    }

    /**
     * Sends only what differs from changedValues. A valued field is included when it has no
     * non-null changed entry or its value differs. BigDecimal values are compared with compareTo,
     * so 1.0 and 1.00 count as equal and are left out. A valueless field whose key appears in
     * changedValues is sent as null so it gets cleared.
     */
    public HashMap<String, Object> retrieveKeyValuePairsConsideringChangedValues(Collection<Issue.Attribute> changedValues) {
        HashMap<String, Object> hashMap = new HashMap<>();
        Map<String, Object> changedAttributesMap = Collections.emptyMap();
        if (changedValues != null && !changedValues.isEmpty()) {
            changedAttributesMap = new HashMap<>(changedValues.size());
            for (Issue.Attribute attribute : changedValues) {
                changedAttributesMap.put(attribute.getInternalName(), attribute.getValue());
            }
        }
        for (Field field : fields) {
            if (field.isEditable() && field.isVisible() && !(field instanceof ReviewField)) {
                if (field.hasValue()) {
                    if (changedAttributesMap.get(field.getKey()) == null) {
                        hashMap.put(field.getKey(), field.getValueAsSrvObject());
                    } else if (field.getValue() instanceof BigDecimal) {
                        if (((BigDecimal) field.getValue()).compareTo((BigDecimal) changedAttributesMap.get(field.getKey())) != 0) {
                            hashMap.put(field.getKey(), field.getValueAsSrvObject());
                        }
                    } else if (!field.getValue().equals(changedAttributesMap.get(field.getKey()))) {
                        hashMap.put(field.getKey(), field.getValueAsSrvObject());
                    }
                } else if (changedAttributesMap.containsKey(field.getKey())) {
                    hashMap.put(field.getKey(), null);
                }
            }
        }
        return hashMap;
    }

    /**
     * Runs two passes. Non-file fields, and file fields without a value, are checked first. File
     * fields with a value are checked only when all others passed. An empty list is valid, and the
     * callback hears only about the first invalid field found in each call.
     */
    public boolean isFieldsValidFor(IssueTypeAttribute.Action.ActionType actionType, IFieldValidationCallback callback) {
        if (fields.isEmpty()) {
            return true;
        }
        boolean valid = true;
        List<FileField> fileFields = new ArrayList<>(fields.size());
        for (Field field : fields) {
            if (field.isEditable() && field.isVisible()) {
                // firstly check other(!) fields except FileField
                if (field instanceof FileField && field.hasValue()) {
                    fileFields.add(((FileField) field));
                } else if (!field.isValidFor(actionType)) {
                    Log.w("Interrupted issue processing: " + field + " validation failed for action " + actionType);
                    if (valid && callback != null) { //select first invalid field index
                        callback.fieldIsInvalid(fields.indexOf(field));
                    }
                    valid = false;
                }
            }
        }
        if (!valid) {
            return false;
        }
        // check result for fileFields
        for (FileField fileField : fileFields) {
            if (!fileField.isValidFor(actionType)) {
                if (valid && callback != null) { //select first invalid field index
                    callback.fieldIsInvalid(fields.indexOf(fileField));
                }
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Receives an index into the list returned by getFields.
     */
    public interface IFieldValidationCallback {
        void fieldIsInvalid(int fieldIndex);
    }
}
