/*
 * Pages IssuesFragment tabs, one for each IssueMode in pages. getItem creates a fragment for a
 * mode the first time that mode is requested and caches it in fragments, keyed by mode. Page
 * titles come from a string resource looked up for each mode. setPages replaces the list and
 * notifies the pager, but the fragment cache is kept, so a mode that was seen before reuses its
 * earlier fragment.
 */
package org.zalvelix.smartbc.ui.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.util.UIUtils;

public class AccountTabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<IssueMode> pages = new ArrayList<>();
    private HashMap<IssueMode, Fragment> fragments = new HashMap<>();
    private Context mContext;

    public AccountTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    public void setPages(ArrayList<IssueMode> pages) {
        // The given list is stored by reference, and getCount reads it directly.
        this.pages = pages;
        notifyDataSetChanged();
    }

    public IssueMode getIssueModeAt(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(UIUtils.getIssueModeNameStringId(pages.get(position)));
    }

    @Override
    public Fragment getItem(int position) {
        IssueMode issueMode = pages.get(position);
        // Because the cache is keyed by mode, repeated calls for the same mode return the same
        // fragment instance.
        if (fragments.containsKey(issueMode)) {
            return fragments.get(issueMode);
        } else {
            Fragment fragment = IssuesFragment.createInstance(issueMode);
            fragments.put(issueMode, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // When the argument is an IssueMode, its index in pages is returned, which is -1 if it is
        // absent. Any other object falls back to the default position.
        if (object instanceof IssueMode && pages != null)
            return pages.indexOf(object);

        return super.getItemPosition(object);
    }
}
