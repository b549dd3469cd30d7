/*
 * Pages one PhotoViewerFragment per photo in the given list, and a null list gives zero pages.
 */
package org.zalvelix.smartbc.ui.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import org.zalvelix.common.model.PhotoCompact;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment;

public class PhotoViewerPagerAdapter extends FragmentStatePagerAdapter {

    private List<PhotoCompact> photos;

    public PhotoViewerPagerAdapter(FragmentManager fm, List<PhotoCompact> photos) {
        super(fm);
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        // Nothing is cached here, so each call builds a new fragment for that photo.
        return PhotoViewerFragment.createInstance(photos.get(position));
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }
}
