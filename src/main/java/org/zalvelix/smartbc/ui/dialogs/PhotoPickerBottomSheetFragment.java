/*
 * Shows a blurred bottom sheet with two photo sources, camera and gallery, and reports the user's
 * choice through PhotoPickerCallback. newInstance puts the two enable flags into the arguments and
 * keeps the callback in a plain field. onCreateDialog builds the sheet, wires each row to one
 * callback method and hides any row whose flag is false. A tap calls the callback and then
 * dismisses the sheet, and onDismiss drops the callback. Because the callback lives only in the
 * field, an instance rebuilt from saved state is dismissed in onCreate.
 */
package org.zalvelix.smartbc.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import ru.sbcs.prodom.R;

public class PhotoPickerBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set only by newInstance and cleared in onDismiss; the click handlers call it without a null
     * check.
     */
    private PhotoPickerCallback photoPickerCallback;

    public static PhotoPickerBottomSheetFragment newInstance(PhotoPickerCallback photoPickerCallback, boolean isCameraSourceEnabled, boolean isGallerySourceEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("org.zalvelix.extras.EXTRA_CAMERA_SOURCE_ENABLED", isCameraSourceEnabled);
        args.putBoolean("org.zalvelix.extras.EXTRA_GALLERY_SOURCE_ENABLED", isGallerySourceEnabled);
        PhotoPickerBottomSheetFragment fragment = new PhotoPickerBottomSheetFragment();
        fragment.setArguments(args);
        // The callback is not put in the arguments, so it is lost when the fragment is recreated
        // from saved state.
        fragment.photoPickerCallback = photoPickerCallback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt from saved state has a null callback, so it closes at once instead of
        // offering rows whose taps would call a null reference.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BlurBottomSheetDialog dialog = new BlurBottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.photo_picker_botom_sheet_dialog);
        final View cameraParentView = dialog.findViewById(org.zalvelix.smartbc.R.id.photo_picker_camera_parent_view);
        ImageView cameraIconView = (ImageView) cameraParentView.findViewById(R.id.icon_view);
        cameraIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_default));

        cameraParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the field is still set; onDismiss nulls
                // it afterwards.
                photoPickerCallback.onPickPhotoFromStandardCameraClicked();
                dismiss();
            }
        });
        final View galleryParentView = dialog.findViewById(org.zalvelix.smartbc.R.id.photo_picker_gallery_parent_view);
        ImageView galleryIconView = (ImageView) galleryParentView.findViewById(org.zalvelix.smartbc.R.id.icon_view_gallery);
        galleryIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_mask_default));

        galleryParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPickerCallback.onPickPhotoFromGalleryClicked();
                dismiss();
            }
        });
        // Without arguments both rows keep the visibility set in the layout; with arguments a
        // missing key reads as false and hides its row.
        if (getArguments() != null) {
            cameraParentView.setVisibility(getArguments().getBoolean("org.zalvelix.extras.EXTRA_CAMERA_SOURCE_ENABLED") ? View.VISIBLE : View.GONE);
            galleryParentView.setVisibility(getArguments().getBoolean("org.zalvelix.extras.EXTRA_GALLERY_SOURCE_ENABLED") ? View.VISIBLE : View.GONE);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the host-supplied callback once the sheet is gone.
        photoPickerCallback = null;
    }

    public interface PhotoPickerCallback {
        void onPickPhotoFromGalleryClicked();

        void onPickPhotoFromStandardCameraClicked();
    }
}
