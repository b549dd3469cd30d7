/*
 * Defines one field of an issue type: its display and API names, data type, render style, allowed
 * values, per-action requirements, counts, options and an availability expression. It is
 * Parcelable so it can ride inside an IssueType parcel, and Cloneable for shallow copies. The key
 * for attribute values comes from getInternalName, which falls back to idStr, and setId keeps
 * idStr in step with the numeric id. Nested Action entries tie the attribute to workflow action
 * types, and hasAction and isRequiredFor read them in list order. The Render, Type and ActionType
 * enums map incoming strings to constants and fall back to UNKNOWN.
 */
package org.zalvelix.common.model.issue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.utils.Log;

public final class IssueTypeAttribute extends AbstractModel implements Parcelable, Cloneable {

    public static final Parcelable.Creator<IssueTypeAttribute> CREATOR = new Parcelable.Creator<IssueTypeAttribute>() {
        public IssueTypeAttribute createFromParcel(Parcel source) {
            return new IssueTypeAttribute(source);
        }

        public IssueTypeAttribute[] newArray(int size) {
            return new IssueTypeAttribute[size];
        }
    };
    /**
     * Base-36 text form of id, filled by setId. It serves as the value key when internalName is
     * null or empty.
     */
    private String idStr;
    // The name of fields, provided for attributes
    private String name;
    // The name of fields, provided to the API as keys for attribute values
    private String internalName;
    private Type type;
    private Render render;
    private DefaultValue defaultValue;
    private String[] values;
    private List<Action> actions;
    /**
     * Attributes are read-only unless setReadonly(false) is called.
     */
    private boolean readonly = true;
    private int minCount;
    private int maxCount;
    private Options options;
    private String callToActionName;
    private String valuesDictionaryId;
    private String available_if;

    public IssueTypeAttribute() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The enums and DefaultValue
     * travel through Java serialization rather than as strings.
     */
    protected IssueTypeAttribute(Parcel in) {
        this.id = in.readLong();
        this.idStr = in.readString();
        this.name = in.readString();
        this.internalName = in.readString();
        this.defaultValue = (DefaultValue) in.readSerializable();
        this.callToActionName = in.readString();
        this.values = in.createStringArray();
        // readTypedList fills a list supplied by the caller, so an empty one is created first.
        this.actions = new ArrayList<>();
        in.readTypedList(this.actions, Action.CREATOR);
        this.type = (Type) in.readSerializable();
        this.render = (Render) in.readSerializable();
        this.readonly = in.readByte() != 0;
        this.minCount = in.readInt();
        this.maxCount = in.readInt();
        this.options = in.readParcelable(Options.class.getClassLoader());
        this.valuesDictionaryId = in.readString();
        this.available_if = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.idStr);
        dest.writeString(this.name);
        dest.writeString(this.internalName);
        dest.writeSerializable(this.defaultValue);
        dest.writeString(this.callToActionName);
        dest.writeStringArray(this.values);
        dest.writeTypedList(this.actions);
        dest.writeSerializable(this.type);
        dest.writeSerializable(this.render);
        dest.writeByte(this.readonly ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minCount);
        dest.writeInt(this.maxCount);
        dest.writeParcelable(this.options, 0);
        dest.writeString(this.valuesDictionaryId);
        dest.writeString(this.available_if);
    }

    public String getCallToActionName() {
        return callToActionName;
    }

    /**
     * Requires an exact class match. The values array is compared element by element with
     * Arrays.equals rather than by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IssueTypeAttribute that = (IssueTypeAttribute) o;

        return readonly == that.readonly &&
                minCount == that.minCount &&
                maxCount == that.maxCount &&
                id == that.id &&
                Objects.equal(idStr, that.idStr) &&
                Objects.equal(name, that.name) &&
                Objects.equal(internalName, that.internalName) &&
                Objects.equal(callToActionName, that.callToActionName) &&
                Objects.equal(defaultValue, that.defaultValue) &&
                Arrays.equals(values, that.values) &&
                Objects.equal(actions, that.actions) &&
                type == that.type &&
                render == that.render &&
                Objects.equal(options, that.options) &&
                Objects.equal(valuesDictionaryId, that.valuesDictionaryId) &&
                Objects.equal(available_if, that.available_if);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, leaving out id and idStr, so equal
        // objects still get equal hashes. Arrays.hashCode makes the array's part of the hash
        // depend on its contents.
        return Objects.hashCode(name, internalName, callToActionName, defaultValue, Arrays.hashCode(values), actions, type, render, readonly, minCount, maxCount, options, valuesDictionaryId, available_if);
    }

    @Override
    public IssueTypeAttribute clone() {
        try {
            return (IssueTypeAttribute) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException("Shouldn't happen, class implements Cloneable");
        }
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    /**
     * Keeps idStr in step with the numeric id. Id 36 becomes "10" and id 35 becomes "z", because
     * Long.toString uses lowercase digits.
     */
    @Override
    public void setId(long id) {
        super.setId(id);
        idStr = Long.toString(id, 36);
    }

    /**
     * These setters return this so calls can be chained. setValuesDictionaryId and setAvailable_if
     * return nothing and cannot be chained.
     */
    public IssueTypeAttribute setName(String name) {
        this.name = name;
        return this;
    }

    public IssueTypeAttribute setInternalName(String internalName) {
        this.internalName = internalName;
        return this;
    }

    public IssueTypeAttribute setCallToActionName(String callToActionName) {
        this.callToActionName = callToActionName;
        return this;
    }

    public IssueTypeAttribute setType(IssueTypeAttribute.Type type) {
        this.type = type;
        return this;
    }

    public IssueTypeAttribute setDefaultValue(DefaultValue defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public IssueTypeAttribute setValues(String[] values) {
        this.values = values;
        return this;
    }

    public IssueTypeAttribute setActions(List<Action> actions) {
        this.actions = actions;
        return this;
    }

    public IssueTypeAttribute setRender(Render render) {
        this.render = render;
        return this;
    }

    public IssueTypeAttribute setReadonly(boolean readonly) {
        this.readonly = readonly;
        return this;
    }

    public IssueTypeAttribute setMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public IssueTypeAttribute setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public IssueTypeAttribute setOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setValuesDictionaryId(String valuesDictionaryId) {
        this.valuesDictionaryId = valuesDictionaryId;
    }

    public void setAvailable_if(String available_if) {
        this.available_if = available_if;
    }

    public String getName() {
        return name;
    }

    public String getInternalName() {
        // Falls back to idStr when internalName is null or empty, so an attribute given only an id
        // through setId still has a key. If both are unset, the result is null.
        return Strings.isNullOrEmpty(internalName)?idStr:internalName;
    }

    public Type getType() {
        return type;
    }

    public DefaultValue getDefaultValue() {
        return defaultValue;
    }

    public String[] getValues() {
        return values;
    }

    public List<Action> getActions() {
        return actions;
    }

    public Render getRender() {
        return render;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public Options getOptions() {
        return options;
    }

    public boolean hasOptions() {
        return options != null;
    }

    public String getAvailable_if() {
        return available_if;
    }

    public boolean hasActions() {
        // Guards the loops in hasAction and isRequiredFor against a null list.
        return (getActions() != null) && (!getActions().isEmpty());
    }

    /**
     * True when any action carries the given type, whether or not that action marks the attribute
     * as required.
     */
    public boolean hasAction(Action.ActionType actionType) {
        if (hasActions()) {
            for (Action action : actions) {
                if (action.getActionType() == actionType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first action of the given type decides, and later duplicates are never read. With
     * actions [CLOSE required=false, CLOSE required=true], isRequiredFor(CLOSE) returns false. No
     * actions, or no match, also gives false.
     */
    public boolean isRequiredFor(Action.ActionType actionType) {
        if (hasActions()) {
            for (Action action : actions) {
                if (action.getActionType() == actionType) {
                    return action.isAttributeRequired();
                }
            }
        }
        return false;
    }

    public boolean canBeRendered() {
        // Rejects only the UNKNOWN constants, which the getValueOf methods return for unrecognised
        // strings.
        return !Type.UNKNOWN.equals(getType()) && !Render.UNKNOWN.equals(getRender());
    }

    public enum Render {

        COMMENT,
        FULL_NAME,
        LICENSE_PLATE,
        MOBILE,
        DATE,
        NUMERIC,
        CURRENCY,
        NUMERIC_DECIMAL,
        CHECKBOX,
        CLOSED_LIST,
        OPEN_LIST,
        RATING,
        PHOTO,
        MATERIALS,
        CHECKBOX_GROUP,
        RADIO_GROUP,
        ACCOUNT_NUMBER,
        SIGNATURE,
        INVENTORY_AUDIT,
        INVENTORY_ITEM,
        ORDER,

        UNKNOWN;

        /**
         * Upper-cases with Locale.ROOT so "closed_list" matches CLOSED_LIST whatever the device
         * locale. A null or unknown name throws inside the try, is logged with its message, and
         * yields UNKNOWN.
         */
        public static Render getValueOf(String valueName) {
            try {
                return valueOf(Render.class, valueName.toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                Log.ec(ex.getMessage(), ex);
                return UNKNOWN;
            }
        }
    }

    public enum Type {

        BOOL,
        UINT,
        DECIMAL,
        STRING,
        DATE,
        FILE,
        LOCATION,
        INVENTORY_AUDIT,
        INVENTORY_ITEM,
        ORDER,

        UNKNOWN;

        /**
         * Uses the same mapping as Render.getValueOf: case-insensitive under Locale.ROOT, with
         * UNKNOWN for null or unmatched names.
         */
        public static Type getValueOf(String valueName) {
            try {
                return valueOf(Type.class, valueName.toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                Log.ec(ex.getMessage(), ex);
                return UNKNOWN;
            }
        }
    }

    /**
     * Immutable holder for a default value of any type. It travels through Java serialization in
     * the parcel, so the wrapped object must be serializable too or the write fails.
     */
    public static class DefaultValue implements Serializable {

        private final Object value;

        public DefaultValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * Pairs a workflow action type with whether the attribute must be filled for it. Both fields
     * are final, so an instance cannot change once built.
     */
    public static class Action implements Parcelable {

        public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
            public Action createFromParcel(Parcel source) {
                return new Action(source);
            }

            public Action[] newArray(int size) {
                return new Action[size];
            }
        };
        private final ActionType actionType;
        private final boolean attributeRequired;

        public Action(final ActionType actionType, final boolean attributeRequired) {
            this.actionType = actionType;
            this.attributeRequired = attributeRequired;
        }

        /**
         * Reads in the same order writeToParcel writes: the serialized action type first, then one
         * byte where non-zero means required.
         */
        protected Action(Parcel in) {
            this.actionType = (ActionType) in.readSerializable();
            this.attributeRequired = in.readByte() != 0;
        }

        /**
         * Compares both fields by value, and hashCode is built from the same two, so duplicate
         * actions in a list compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Action action = (Action) o;

            return attributeRequired == action.attributeRequired && actionType == action.actionType;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(actionType, attributeRequired);
        }

        @Override
        public String toString() {
            return "Action{" +
                    "actionType=" + actionType +
                    ", attributeRequired=" + attributeRequired +
                    '}';
        }

        public ActionType getActionType() {
            return actionType;
        }

        public boolean isAttributeRequired() {
            return attributeRequired;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.actionType);
            dest.writeByte(this.attributeRequired ? (byte) 1 : (byte) 0);
        }

        public enum ActionType {

            NEW,
            UPDATE,
            ASSIGN,
            ESCALATE,
            CLOSE,
            PASS,
            REVIEW,
            UNKNOWN;

            /**
             * Case-insensitive under Locale.ROOT. A null or unrecognised name is logged and
             * becomes UNKNOWN, so callers always get a constant.
             */
            public static ActionType getValueOf(String valueName) {
                try {
                    return valueOf(ActionType.class, valueName.toUpperCase(Locale.ROOT));
                } catch (Exception ex) {
                    Log.ec(ex.getMessage(), ex);
                    return UNKNOWN;
                }
            }
        }
    }
}
