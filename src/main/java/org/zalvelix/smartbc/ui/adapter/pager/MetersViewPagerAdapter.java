/*
 * Pages MeterFragment tabs, one for each entry of the meters bundle, a sparse array keyed by
 * bundle type. Key 0 is titled water, key 1 electricity, and any other key gets the undefined
 * label. getItem builds a fragment from the entry's value list, the expiry date and the activity
 * params, flags the final page, and caches the fragment by position. getFragments exposes that
 * cache to callers.
 */
package org.zalvelix.smartbc.ui.adapter.pager;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import java.util.ArrayList;

import org.zalvelix.common.model.ActivityParams;
import org.zalvelix.common.model.domain.DomainMeters;
import org.zalvelix.smartbc.ui.fragment.MeterFragment;

import ru.sbcs.prodom.R;

public class MetersViewPagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<MeterFragment> fragments;

    private final Resources res;
    private final DomainMeters meters;
    private final String eventExpireDate;
    private final ActivityParams activityParams;

    public MetersViewPagerAdapter(FragmentManager fm, Resources res, DomainMeters meters,
                                  String eventExpireDate, ActivityParams activityParams) {
        super(fm);
        this.res = res;
        this.meters = meters;
        this.eventExpireDate = eventExpireDate;
        this.fragments = new SparseArray<>();
        this.activityParams = activityParams;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the bundle's entries, not its keys. For example, with keys {1, 5},
        // position 1 reads key 5 and gets the undefined title.
        final int type = meters.getMetersBundle().keyAt(position);

        switch (type) {
            case 0:
                return res.getString(R.string.meter_bundle_type_water);

            case 1:
                return res.getString(R.string.meter_bundle_type_electricity);

            default:
                return res.getString(R.string.meter_bundle_type_undefined);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is keyed by position, not by bundle type.
        if (fragments.get(position) != null) {
            return fragments.get(position);
        } else {
            MeterFragment fragment = MeterFragment.create(
                    (ArrayList) meters.getMetersBundle().valueAt(position),
                    eventExpireDate,
                    activityParams,
                    position == getCount() - 1);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return meters.getMetersBundle().size();
    }

    public SparseArray<MeterFragment> getFragments() {
        return fragments;
    }

}
