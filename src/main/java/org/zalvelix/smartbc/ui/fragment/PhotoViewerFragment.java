/*
 * Shows a single photo received as a Parcelable argument. onAttach injects the image loader and
 * reads the photo, onCreateView binds the image view and the status icon, and onViewCreated loads
 * the photo's URL and shows an added or deleted badge based on its status.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import javax.inject.Inject;

import org.zalvelix.common.model.PhotoCompact;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.smartbc.ui.widget.TouchImageView;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class PhotoViewerFragment extends AbstractSmbcFragment {

    /**
     * Key under which createInstance stores the photo and processExtraData reads it back.
     */
    private static final String EXTRA_PHOTO_CURRENT_PATH = "extra.photo.path.current";

    @Inject
    ImageLoader imageLoader;

    private PhotoCompact currentPhoto;

    private TouchImageView photoView;
    private ImageView photoStatusView;

    public static PhotoViewerFragment createInstance(@NonNull PhotoCompact photo) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PHOTO_CURRENT_PATH, photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        getFragmentComponent().inject(this);
        super.onAttach(context);
        // Runs after injection and needs arguments set by createInstance; without them
        // getArguments returns null and this throws.
        processExtraData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_full, container, false);
        photoView = ((TouchImageView) view.findViewById(org.zalvelix.smartbc.R.id.photo));
        photoStatusView = ((ImageView) view.findViewById(org.zalvelix.smartbc.R.id.photo_status_view));
        return view;
    }

    protected void processExtraData() {
        currentPhoto = getArguments().getParcelable(EXTRA_PHOTO_CURRENT_PATH);
        // Stops early if the arguments held no photo under the key.
        Assert.True(currentPhoto != null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the photo's URL into the image view, with this fragment passed to the loader.
        imageLoader.display(this, currentPhoto.getUrl(), photoView);
        // 10: photo added, 12: photo deleted
        if (currentPhoto.getStatus() == 10) {
            photoStatusView.setImageResource(R.drawable.ic_added_fill);
            photoStatusView.setVisibility(View.VISIBLE);
        } else if (currentPhoto.getStatus() == 12) {
            photoStatusView.setImageResource(R.drawable.ic_deleted_fill);
            photoStatusView.setVisibility(View.VISIBLE);
        } else {
            // Any other status hides the badge.
            photoStatusView.setVisibility(View.GONE);
        }
    }
}
