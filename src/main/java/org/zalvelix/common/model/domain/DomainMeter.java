/*
 * Holds one meter's info, its list of past readings and an optional number, and moves all three
 * across Android Parcels. isSignificantlyDiffers compares a proposed reading with the first
 * history entry against a per-type monthly allowance, scaled by the elapsed days once more than 30
 * have passed.
 */
package org.zalvelix.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zalvelix.common.utils.DateUtils;

public class DomainMeter implements Parcelable {
    private DomainMeterInfo info;
    private List<DomainMeterHistoryItem> history;
    /**
     * Optional; null means isMeterNumberDisplayed reports false.
     */
    private String number;

    public DomainMeter(DomainMeterInfo info, List<DomainMeterHistoryItem> history) {
        this.info = info;
        this.history = history;
    }

    public DomainMeter(DomainMeterInfo info, List<DomainMeterHistoryItem> history, String number) {
        this.info = info;
        this.history = history;
        this.number = number;
    }

    /**
     * Reads info, history, then number, the same order writeToParcel writes them; changing one
     * side alone corrupts the unparcelled object.
     */
    protected DomainMeter(Parcel in) {
        info = in.readParcelable(DomainMeterInfo.class.getClassLoader());
        history = in.createTypedArrayList(DomainMeterHistoryItem.CREATOR);
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeTypedList(history);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomainMeter> CREATOR = new Creator<DomainMeter>() {
        @Override
        public DomainMeter createFromParcel(Parcel in) {
            return new DomainMeter(in);
        }

        @Override
        public DomainMeter[] newArray(int size) {
            return new DomainMeter[size];
        }
    };

    public List<DomainMeterHistoryItem> getHistory() {
        return history;
    }

    public DomainMeterInfo getInfo() {
        return info;
    }

    /**
     * Example for type 0 (allowance 20), first history value 100, new value 125: submitted 10 days
     * ago gives 25 > 20, so true; submitted 60 days ago gives 20 / 30 * 60 = 40, so false.
     */
    public boolean isSignificantlyDiffers(int newValue) {
        if (history.isEmpty()) {
            return false;
        }

        int consumption = newValue - history.get(0).getValue();
        // A reading lower than the last one is never flagged.
        if (consumption < 0) {
            return false;
        }

        // check interval between last submission not exceeds a month
        Date date = DateUtils.parseApiFormat(history.get(0).getSubmittedDateIso8601());
        // toDays truncates, so 30 days and 23 hours still counts as 30 and uses the fixed
        // allowance.
        long deltaDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());

        if (deltaDays < 0) {
            return false;
        } else if (deltaDays <= 30) {
            return consumption > getMaxMonthConsumption(info.getType());
        } else {
            return consumption > (getMaxMonthConsumption(info.getType()) / 30.0f) * deltaDays;
        }
    }

    public String getMeterNumber() {
        return number;
    }

    public boolean isMeterNumberDisplayed() {
        return number != null;
    }

    /**
     * Unlisted types get Integer.MAX_VALUE, which no int consumption exceeds, so they are never
     * flagged.
     */
    static int getMaxMonthConsumption(int meterType) {
        switch (meterType) {
            case 0:
            case 1:
                return 20;
            case 10:
            case 11:
            case 12:
                return 500;
        }
        return  Integer.MAX_VALUE;
    }
}
