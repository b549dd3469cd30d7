/*
 * Holds the integers selected in a checkbox-group attribute in one list that the constructor
 * creates and setValue then refills in place. Both the server form and the hash form copy every
 * entry and give null when the list is empty. maxCount is stored here and set by FieldFactory from
 * the attribute.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.zalvelix.common.model.issue.IssueTypeAttribute;

public class IntegerArrayField extends Field<List<Integer>> {
    private int maxCount = 1;

    public IntegerArrayField(IssueTypeAttribute attribute) {
        super(attribute);
        // Installs the single list instance through the parent setter, since the overridden
        // setValue only copies into the current list.
        super.setValue(new ArrayList<Integer>());
    }

    @Override
    public Field setValue(List<Integer> integers) {
        getValue().clear();
        if (integers != null) {
            getValue().addAll(integers);
        }
        return this;
    }

    @Override
    public boolean hasValue() {
        return super.hasValue() && !getValue().isEmpty();
    }

    @Override
    public String getValueAsUiString() {
        throw new IllegalStateException("Integer array field not supported UI string representation");
    }

    @Override
    public Object getValueAsSrvObject() {
        ArrayList<Integer> value = new ArrayList<>();
        if (hasValue()) {
            for (int i = 0; i < getValue().size(); i++) {
                if (hasValue(i)) {
                    value.add(getValue().get(i));
                }
            }
        }
        // Example: a list of 2 and 5 gives a new list of 2 and 5; an empty list gives null, so no
        // empty array is sent to the server.
        return value.isEmpty() ? null : value;
    }
    
    @Override
    public String getValueAsHashString() {
        // Unlike FileField, an empty selection gives null rather than an empty JSON array; the
        // values 2 and 5 give the text [2,5].
        String value = null;
        if(hasValue()) {
            JSONArray attachmentsArray = new JSONArray();
            for (int i = 0; i < getValue().size(); i++) {
                if (hasValue(i)) {
                    attachmentsArray.put(getValue().get(i));
                }
            }
            value = String.valueOf(attachmentsArray);
        }
       
        return value;
    }

    @Override
    public boolean isValidFor(IssueTypeAttribute.Action.ActionType action) {
        return getAttribute().hasAction(action) ? super.isValidFor(action) : true;
    }

    public IntegerArrayField setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * True for any index inside a non-empty list, so the loops above skip no entry.
     */
    private boolean hasValue(int position) {
        boolean hasValueInPosition = false;
        if (hasValue()) {
            if (position < getValue().size()) {
               hasValueInPosition = true;
            }
        }
        return hasValueInPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        IntegerArrayField that = (IntegerArrayField) o;

        return maxCount == that.maxCount;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), maxCount);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileField{");
        sb.append("maxCount=").append(maxCount);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
