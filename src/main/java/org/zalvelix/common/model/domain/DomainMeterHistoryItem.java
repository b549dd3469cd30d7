/*
 * Stores one submitted reading as an int value plus its submission date kept as an unparsed ISO
 * 8601 string, and parcels both in a fixed order.
 */
package org.zalvelix.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DomainMeterHistoryItem implements Parcelable {

    private int value;
    /**
     * Kept as text; DomainMeter parses it with DateUtils.parseApiFormat only when checking a new
     * reading.
     */
    private String submittedDateIso8601;

    public DomainMeterHistoryItem(int value, String submittedDateIso8601) {
        this.value = value;
        this.submittedDateIso8601 = submittedDateIso8601;
    }

    /**
     * Must read value then date, mirroring writeToParcel, or the fields come back swapped or
     * misaligned.
     */
    protected DomainMeterHistoryItem(Parcel in) {
        value = in.readInt();
        submittedDateIso8601 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeString(submittedDateIso8601);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomainMeterHistoryItem> CREATOR = new Creator<DomainMeterHistoryItem>() {
        @Override
        public DomainMeterHistoryItem createFromParcel(Parcel in) {
            return new DomainMeterHistoryItem(in);
        }

        @Override
        public DomainMeterHistoryItem[] newArray(int size) {
            return new DomainMeterHistoryItem[size];
        }
    };

    public int getValue() {
        return value;
    }

    public String getSubmittedDateIso8601() {
        return submittedDateIso8601;
    }
}
