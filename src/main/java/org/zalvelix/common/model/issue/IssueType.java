/*
 * Describes a kind of issue: its name, SLA, attribute definitions, nested sub-types, rules and a
 * meta type, and lets it travel between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and it recurses through CREATOR for
 * sub-types and through the attribute and rule creators for their lists. Helpers such as
 * isOrderIssue and isInventoryAudit scan the attribute list for the first attribute of a given
 * type and take its key from IssueTypeAttribute.getInternalName. Equality and hashing use only the
 * id, name, sub-types and meta type.
 */
package org.zalvelix.common.model.issue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

import java.util.List;
import java.util.Locale;

import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.model.Sla;
import org.zalvelix.common.utils.Log;

public class IssueType extends AbstractModel implements Parcelable {

    /**
     * Rebuilds instances from a Parcel, and is also used recursively when the subTypes list is
     * read.
     */
    public static final Parcelable.Creator<IssueType> CREATOR = new Parcelable.Creator<IssueType>() {
        public IssueType createFromParcel(Parcel source) {
            return new IssueType(source);
        }

        public IssueType[] newArray(int size) {
            return new IssueType[size];
        }
    };

    private String name;
    private String description;
    private Sla sla;
    private List<IssueTypeAttribute> attributes;
    private List<IssueType> subTypes;
    private boolean locationRequired;
    /**
     * Defaults to UNKNOWN, so isTask and isChecklist are false for a type built with the no-arg
     * constructor until setMetaType is called.
     */
    private MetaType metaType = MetaType.UNKNOWN;
    private List<IssueTypeRule> rules;
    private boolean canRate;

    public IssueType() {
    }

    /**
     * Reads must match writeToParcel one for one, because a Parcel carries no field names and
     * swapping two reads would silently mix values. Booleans travel as one byte, and any non-zero
     * byte reads as true.
     */
    protected IssueType(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        sla = in.readParcelable(Sla.class.getClassLoader());
        attributes = in.createTypedArrayList(IssueTypeAttribute.CREATOR);
        subTypes = in.createTypedArrayList(IssueType.CREATOR);
        locationRequired = in.readByte() != 0;
        metaType = (MetaType) in.readSerializable();
        rules = in.createTypedArrayList(IssueTypeRule.CREATOR);
        canRate = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.sla, flags);
        dest.writeTypedList(this.attributes);
        dest.writeTypedList(this.subTypes);
        dest.writeByte(locationRequired ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.metaType);
        dest.writeTypedList(this.rules);
        dest.writeByte(canRate ? (byte) 1 : (byte) 0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSla(Sla sla) {
        this.sla = sla;
    }

    public void setAttributes(List<IssueTypeAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setSubTypes(List<IssueType> subTypes) {
        this.subTypes = subTypes;
    }

    public void setLocationRequired(boolean locationRequired) {
        this.locationRequired = locationRequired;
    }

    public void setMetaType(MetaType metaType) {
        this.metaType = metaType;
    }

    public void setRules(List<IssueTypeRule> rules) {
        this.rules = rules;
    }

    public void setCanRate(boolean canRate) {
        this.canRate = canRate;
    }

    public String getName() {
        return name;
    }

    public Sla getSla() {
        return sla;
    }

    public List<IssueTypeAttribute> getAttributes() {
        return attributes;
    }

    public List<IssueType> getSubTypes() {
        return subTypes;
    }

    public boolean isLocationRequired() {
        return locationRequired;
    }

    public List<IssueTypeRule> getRules() {
        return rules;
    }

    public boolean isCanRate() { return canRate; }

    /**
     * False both when sub-types were never set and when the list is empty.
     */
    public boolean hasSubTypes() {
        return (subTypes != null) && (!subTypes.isEmpty());
    }

    public boolean isChecklist() {
        return metaType == MetaType.CHECKLIST;
    }

    public boolean isTask() {
        return metaType == MetaType.TASK;
    }

    public boolean isInventoryAudit() {
        return getInventoryAuditAttrKey() != null;
    }

    public boolean isOrderIssue() {
        return getOrderAttrKey() != null;
    }

    /**
     * Matches only an attribute whose key is exactly "_delivery_status". The key comes from
     * getInternalName, so it may be the base-36 id string when no internal name is set.
     */
    public boolean isDeliveryTask() {
        for (IssueTypeAttribute attr : attributes) {
            if (attr.getInternalName().equals("_delivery_status")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the key of the first INVENTORY_AUDIT attribute in list order, or null when there is
     * none; isInventoryAudit relies on that null.
     */
    public String getInventoryAuditAttrKey() {
        for (IssueTypeAttribute attr : attributes) {
            if (attr.getType() == IssueTypeAttribute.Type.INVENTORY_AUDIT) {
                return attr.getInternalName();
            }
        }
        return null;
    }

    public String getOrderAttrKey() {
        for (IssueTypeAttribute attr : attributes) {
            if (attr.getType() == IssueTypeAttribute.Type.ORDER) {
                return attr.getInternalName();
            }
        }
        return null;
    }

    /**
     * The instanceof check lets subclass instances be equal. Description, SLA, attributes, rules
     * and flags are ignored, and sub-types are compared element by element, which recurses into
     * this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof IssueType)) return false;

        IssueType issueType = (IssueType) o;

        return id == issueType.id &&
                (name != null ? name.equals(issueType.name) : issueType.name == null) &&
                (subTypes != null ? subTypes.equals(issueType.subTypes) : issueType.subTypes == null) &&
                Objects.equal(metaType, issueType.metaType);
    }

    @Override
    public int hashCode() {
        // Each later step computes result * 33 + h. With id 0 and a null name, sub-types and meta
        // type, the start is 16 + 512 = 528, then 528 * 33 = 17424, and so on. Large long ids are
        // truncated by the int cast.
        int result = (int) (16 + (512 + id));

        result = result + (result * 32 + (name != null ? name.hashCode() : 0));
        result = result + (result * 32 + (subTypes != null ? subTypes.hashCode() : 0));
        result = result + (result * 32 + (metaType != null ? metaType.hashCode() : 0));

        return result;
    }

    public enum MetaType {

        UNKNOWN,
        TASK,
        CHECKLIST;

        /**
         * Upper-cases with Locale.ROOT so "checklist" maps to CHECKLIST on any device locale. A
         * null or unmatched name throws inside the try, is logged, and yields UNKNOWN.
         */
        public static MetaType getValueOf(String valueName) {
            try {
                return valueOf(MetaType.class, valueName.toUpperCase(Locale.ROOT));
            } catch (Exception ex) {
                Log.ec(ex);
                return UNKNOWN;
            }
        }
    }

}
