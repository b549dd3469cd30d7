/*
 * Pages location tabs. A Location that is null or has children gets an UndefinedLocationFragment,
 * and any other Location gets an ActionsFragment. Both kinds receive the shared selection callback
 * and their position. Fragments are cached per Location: remove and setPages clear the whole
 * cache, and replace drops only the replaced entry. getItemPosition returns POSITION_NONE for any
 * fragment that is not cached, so the pager rebuilds those pages after notifyDataSetChanged.
 * Titles come from the location's parent name and subtitles from its name, with the default
 * strings used for a null entry.
 */
package org.zalvelix.smartbc.ui.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment;
import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment;
import org.zalvelix.smartbc.ui.interfaces.ActionsTabCallback;

public class ActionsTabPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Location> pages = new ArrayList<>();
    private HashMap<Location, Fragment> fragments = new HashMap<>();

    private final ActionsTabCallback selectLocationCallback;
    private final String defaultTitle;
    private final String defaultSubTitle;

    public ActionsTabPagerAdapter(FragmentManager fm, ActionsTabCallback selectLocationCallback, String defaultTitle, String defaultSubTitle) {
        super(fm);
        this.selectLocationCallback = selectLocationCallback;
        this.defaultTitle = defaultTitle;
        this.defaultSubTitle = defaultSubTitle;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(pages.get(position))) {
            return fragments.get(pages.get(position));
        } else {
            final Location location = pages.get(position);
            final AbstractSmbcFragment fragment;
            // The position passed to createInstance is fixed into the fragment, which is why the
            // cache must be cleared when positions shift.
            if (location == null || location.hasChildren()) {
                final UndefinedLocationFragment undefinedFragment = UndefinedLocationFragment.createInstance(location, position);
                undefinedFragment.setActionsTabCallback(selectLocationCallback);
                fragment = undefinedFragment;
            } else {
                final ActionsFragment actionsFragment = ActionsFragment.createInstance(pages.get(position), position);
                actionsFragment.setActionsTabCallback(selectLocationCallback);
                fragment = actionsFragment;
            }
            // HashMap accepts a null key, so the fragment for a null location is cached under
            // null.
            fragments.put(pages.get(position), fragment);
            return fragment;
        }
    }

    public Location getLocationAt(int position) {
        // A position at or past the end returns null instead of throwing.
        if (pages == null || pages.size() <= position) {
            return null;
        }

        return pages.get(position);
    }

    public List<Location> getLocations() {
        return pages;
    }

    public void remove(Location location) {
        // Clearing the whole cache makes getItemPosition report every existing fragment as
        // POSITION_NONE, so all pages are rebuilt with their new positions.
        fragments.clear();

        pages.remove(location);
        notifyDataSetChanged();
    }

    public void add(Location newLocation) {
        pages.add(newLocation);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (pages.get(position) == null) {
            return defaultTitle;
        }

        return pages.get(position).getParentName();
    }

    public String getPageSubTitle(int position) {
        if (pages.get(position) == null) {
            return defaultSubTitle;
        }

        return pages.get(position).getName();
    }

    public void setPages(ArrayList<Location> localizationHierarchy) {
        pages.clear();
        fragments.clear();
        // Duplicates are skipped and the order of first occurrence is kept; for example, [A, B, A]
        // becomes [A, B].
        for (Location holder : localizationHierarchy) {
            if (!pages.contains(holder)) {
                pages.add(holder);
            }
        }

        notifyDataSetChanged();
    }

    public void replace(int position, Location location) {
        // A position at or past the end appends instead of setting. For example, with two pages,
        // replace(5, X) puts X at index 2.
        if (pages.size() <= position) {
            pages.add(location);
        } else {
            // Only the replaced location's fragment is dropped, so the other pages keep their
            // fragments.
            fragments.remove(pages.get(position));
            pages.set(position, location);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is no longer a cached value is treated as removed, and the pager
        // destroys and recreates that page.
        if (!fragments.containsValue(object)) {
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
