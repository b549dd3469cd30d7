package org.zalvelix.smartbc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.model.IPhoto;
import org.zalvelix.common.model.PhotoCompact;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.adapter.pager.PhotoViewerPagerAdapter;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

/**
 * Pages through photos full screen, starting at the tapped one; the shown photo can be saved to
 * the gallery.
 */
public class PhotoViewerActivity extends AbstractActivity {

    private static final int REQUEST_GALLERY_PERMISSION = 10049;

    @Inject
    Permission galleryPermission;
    @Inject
    ImageLoader imageLoader;

    private ArrayList<PhotoCompact> photos;
    private int curPosition;
    private ViewPager viewPager;

    public static void launch(Context context, List<? extends IPhoto> photos, IPhoto curPhoto) {
        ArrayList<PhotoCompact> items = new ArrayList<>();
        for (IPhoto photo : photos) {
            items.add(photo instanceof PhotoCompact ? (PhotoCompact) photo : new PhotoCompact(photo.id(), photo.photoUrl()));
        }
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("org.zalvelix.EXTRA_PHOTOS", items);
        intent.putExtra("org.zalvelix.EXTRA_POSITION", photos.indexOf(curPhoto));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processExtraDataFromIntent() {
        photos = getIntent().getParcelableArrayListExtra("org.zalvelix.EXTRA_PHOTOS");
        curPosition = Math.max(0, getIntent().getIntExtra("org.zalvelix.EXTRA_POSITION", 0));
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_photo_viewer);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoViewerPagerAdapter(getSupportFragmentManager(), photos));
        viewPager.setCurrentItem(curPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (galleryPermission.isGranted(this)) {
                saveCurrentPhoto();
            } else {
                galleryPermission.request(this, REQUEST_GALLERY_PERMISSION);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_GALLERY_PERMISSION && Permission.arePermissionsGranted(grantResults)) {
            saveCurrentPhoto();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void saveCurrentPhoto() {
        imageLoader.saveImageToGallery(this, photos.get(viewPager.getCurrentItem()).getUrl());
    }
}
