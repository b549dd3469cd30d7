/*
 * Feeds a photo grid. Each cell is inflated with right and bottom padding as grid spacing and
 * shows one photo loaded from its URL. Tapping a cell opens the photo viewer. The grid is empty
 * until updateData supplies a list.
 */
package org.zalvelix.smartbc.field.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.zalvelix.common.model.IPhoto;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity;
import org.zalvelix.smartbc.ui.adapter.PhotoGridAdapter;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public final class PhotoAdapter implements PhotoGridAdapter {

    private List<? extends IPhoto> photos;
    private final ImageLoader imageLoader;
    private int gridSpacing = 0;

    public PhotoAdapter(Context context, ImageLoader imageLoader) {
        super();
        this.imageLoader = imageLoader;
        this.gridSpacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
    }

    @Override public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.field_raw_item_photo, null);
        view.setPadding(0, 0, gridSpacing, gridSpacing);
        return view;
    }

    @Override public void bind(View view, final int position) {
        // Needs a list from updateData, and position must be below getItemCount.
        final IPhoto photo = photos.get(position);
        ImageView imageView = (ImageView) view.findViewById(org.zalvelix.smartbc.R.id.photo_image_view);
        imageLoader.display(photo.photoUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // photos is read when the tap happens, so the viewer gets the list that is current
                // at that time, along with the tapped photo.
                PhotoViewerActivity.launch(v.getContext(), (List) photos, photo);
            }
        });
    }

    @Override public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public void updateData(List<? extends IPhoto> photos) {
        this.photos = photos;
    }
}
