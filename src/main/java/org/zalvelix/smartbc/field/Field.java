/*
 * Base for a typed form field tied to an IssueTypeAttribute. It stores the value, display
 * settings, optional validators and two listener collections. Most setters return the field for
 * chaining. setValue notifies value-change listeners only when asked, passing them the previous
 * value. Subclasses supply the UI and server forms of the value. Equality covers key, value,
 * title, description, icon and editable settings, but not attribute, visibility, validators or
 * listeners.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldActionValidator;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidator;

public abstract class Field<V> {
    /**
     * Fixed at construction and left out of equals and hashCode.
     */
    private final IssueTypeAttribute attribute;
    private Collection<IFieldValueChangeListener> valueChangeListeners;
    private Collection<IFieldClickListener> clickListeners;

    private String key;
    private V value;
    private IFieldValueValidator valueValidator;
    private IFieldActionValidator actionValidator;

    private String title;
    private String description;
    private int iconResId;
    private boolean isEditable;
    /**
     * Fields start visible; DynamicAttributesProcessor overwrites this from the attribute's
     * conditions.
     */
    private boolean isVisible = true;
    private int iconColorFilter = 0;

    public Field(IssueTypeAttribute attribute) {
        this.attribute = attribute;
        // The synchronized wrappers serialize single add and remove calls on each listener
        // collection.
        this.valueChangeListeners = Collections.synchronizedCollection(new ArrayList<IFieldValueChangeListener>());
        this.clickListeners = Collections.synchronizedCollection(new ArrayList<IFieldClickListener>());
    }

    //builder
    public Field setKey(String key) {
        this.key = key;
        return this;
    }

    //listeners are not notified
    public Field setValue(V value) {
        return setValue(value, false);
    }

    public Field setValue(V value, boolean withListeners) {
        // The old value is kept before assignment so listeners receive it. They are notified even
        // when the new value equals the old one.
        V oldValue = this.value;
        this.value = value;
        if (withListeners) {
            notifyValueChanged(oldValue);
        }
        return this;
    }

    /**
     * The type parameters only check the validator at the call site; it is stored untyped.
     */
    public <F extends Field<V>, C extends IFieldValueValidationCallbacks> Field setValueValidator(IFieldValueValidator<V, F, C> valueValidator) {
        this.valueValidator = valueValidator;
        return this;
    }

    public <F extends Field<V>, C extends IFieldActionValidationCallbacks> Field setActionValidator(IFieldActionValidator<V, F, C> actionValidator) {
        this.actionValidator = actionValidator;
        return this;
    }

    /**
     * The method's own V shadows the class parameter, so any listener type is accepted. Duplicates
     * are kept and called once per registration.
     */
    public <V, F extends Field<V>> Field addValueChangeListener(IFieldValueChangeListener<V, F> listener) {
        this.valueChangeListeners.add(listener);
        return this;
    }

    public <V, F extends Field<V>> Field removeValueChangeListener(IFieldValueChangeListener<V, F> listener) {
        // Removes one registration, the first match, so a listener added twice must be removed
        // twice.
        this.valueChangeListeners.remove(listener);
        return this;
    }

    public <V, F extends Field<V>> Field addFieldClickListener(IFieldClickListener<V, F> listener) {
        this.clickListeners.add(listener);
        return this;
    }

    public Field setTitle(String title) {
        this.title = title;
        return this;
    }

    public Field setDescription(String description) {
        this.description = description;
        return this;
    }

    public Field setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public Field setIconColorFilter(int iconColorFilter) {
        this.iconColorFilter = iconColorFilter;
        return this;
    }

    public Field setEditable(boolean editable) {
        this.isEditable = editable;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    public IssueTypeAttribute getAttribute() {
        return attribute;
    }

    public String getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public IFieldValueValidator getValueValidator() {
        return valueValidator;
    }

    public IFieldActionValidator getActionValidator() {
        return actionValidator;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIconColorFilter() {
        return iconColorFilter;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Declared final so subclasses cannot override it; with no validator the field counts as
     * valid.
     */
    public final boolean isValid() {
        return valueValidator == null || valueValidator.isValid(this);
    }

    public boolean isValidFor(IssueTypeAttribute.Action.ActionType actionType) {
        // The action check runs first. If it fails, the value validator is not called, and both
        // must pass for a true result.
        return (actionValidator == null || actionValidator.isValidFor(this, actionType)) && isValid();
    }

    public abstract String getValueAsUiString();

    public abstract Object getValueAsSrvObject();

    //value representation used for comparing fields
    public String getValueAsHashString() {
        return getValueAsUiString();
    }

    // listeners
    protected void notifyValueChanged(V oldValue) {
        // Listeners run in registration order with this field and the previous value; they read
        // the new value with getValue().
        for (IFieldValueChangeListener listener : valueChangeListeners) {
            listener.onFieldValueChanged(this, oldValue);
        }
    }

    public void notifyFieldClicked() {
        for (IFieldClickListener listener : clickListeners) {
            // Click listeners receive the current value, which may be null.
            listener.onFieldClicked(this, getValue());
        }
    }

    // object
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Exact class comparison, so different subclasses are never equal even with matching
        // values.
        if (other == null || getClass() != other.getClass()) return false;
        Field<?> field = (Field<?>) other;
        return iconResId == field.iconResId &&
                isEditable == field.isEditable &&
                Objects.equal(key, field.key) &&
                Objects.equal(value, field.value) &&
                Objects.equal(title, field.title) &&
                Objects.equal(description, field.description) &&
                iconColorFilter == field.iconColorFilter;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key, value, title, description, iconResId, isEditable, iconColorFilter);
    }

    @Override
    public String toString() {
        return "Field{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", iconResId=" + iconResId +
                ", isEditable=" + isEditable +
                '}';
    }
}
