/*
 * Groups meters into lists keyed by int in a SparseArray, filling key 0 through addWaterMeter and
 * key 1 through addElectricityMeter, and parcels the whole map. The Parcel layout is the entry
 * count followed, per entry, by its key and its typed list of DomainMeter, each of which parcels
 * its own info and history.
 */
package org.zalvelix.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;

public class DomainMeters implements Parcelable {

    private SparseArray<ArrayList<DomainMeter>> meters;

    public DomainMeters() {
        meters = new SparseArray<>();
    }

    /**
     * Rebuilds entries in written order, with a new list per key from createTypedArrayList.
     */
    protected DomainMeters(Parcel in) {
        int size = in.readInt();
        meters = new SparseArray<>();
        for(int i=0; i<size; i++) {
            meters.put(in.readInt(), in.createTypedArrayList(DomainMeter.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(meters.size());
        for (int i=0; i<meters.size(); i++) {
            dest.writeInt(meters.keyAt(i));
            dest.writeTypedList(meters.valueAt(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomainMeters> CREATOR = new Creator<DomainMeters>() {
        @Override
        public DomainMeters createFromParcel(Parcel in) {
            return new DomainMeters(in);
        }

        @Override
        public DomainMeters[] newArray(int size) {
            return new DomainMeters[size];
        }
    };

    public void addWaterMeter(DomainMeter domainMeter) {
        // Creates the list on first use, so a key with no meters added stays absent rather than
        // holding an empty list.
        if (meters.get(0) == null) {
            meters.put(0, new ArrayList<DomainMeter>());
        }
        meters.get(0).add(domainMeter);
    }

    public void addElectricityMeter(DomainMeter domainMeter) {
        if (meters.get(1) == null) {
            meters.put(1, new ArrayList<DomainMeter>());
        }
        meters.get(1).add(domainMeter);
    }

    /**
     * Returns the internal array itself, so changes made through it alter this object and what it
     * writes to a Parcel.
     */
    public SparseArray<ArrayList<DomainMeter>> getMetersBundle() {
        return meters;
    }
}
