/*
 * Describes a meter by id, current value and integer type, created through the nested builder, by
 * copying another instance with a new value, or from a Parcel. The type is what DomainMeter passes
 * to getMaxMonthConsumption to choose a consumption allowance.
 */
package org.zalvelix.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DomainMeterInfo implements Parcelable {

    private String id;
    private int value;
    private int type;

    /**
     * Leaves every field at its default; DomainMeterInfoBuilder.build calls it and assigns the
     * fields directly afterwards.
     */
    private DomainMeterInfo() {
        // builder only
    }

    /**
     * Copies id and type from meterInfo but takes value from the argument, so meterInfo must not
     * be null.
     */
    public DomainMeterInfo(DomainMeterInfo meterInfo, int value) {
        this.id = meterInfo.getId();
        this.type = meterInfo.getType();
        this.value = value;
    }

    /**
     * Reads id, value, type in exactly the order writeToParcel writes them.
     */
    protected DomainMeterInfo(Parcel in) {
        id = in.readString();
        value = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(value);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomainMeterInfo> CREATOR = new Creator<DomainMeterInfo>() {
        @Override
        public DomainMeterInfo createFromParcel(Parcel in) {
            return new DomainMeterInfo(in);
        }

        @Override
        public DomainMeterInfo[] newArray(int size) {
            return new DomainMeterInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    /**
     * Unset fields stay null for id and 0 for type and value; build can be called repeatedly, each
     * call returning a new instance with the current settings.
     */
    public static class DomainMeterInfoBuilder {
        private String id;
        private int type;
        private int value;

        public DomainMeterInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }
        public DomainMeterInfoBuilder setType(int type) {
            this.type = type;
            return this;
        }
        public DomainMeterInfoBuilder setValue(int value) {
            this.value = value;
            return this;
        }
        public DomainMeterInfo build() {
            DomainMeterInfo domainMeterInfo = new DomainMeterInfo();
            domainMeterInfo.id = id;
            domainMeterInfo.value = value;
            domainMeterInfo.type = type;
            return domainMeterInfo;
        }
    }
}
