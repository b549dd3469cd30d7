/*
 * Lets the user fill a file field with a photo taken by the system camera app or chosen from the
 * gallery. Taps open bottom sheets that choose an action or a source. Each source launches only
 * after checking that storage is writable and registering this binder with PhotoPickerManager. A
 * missing runtime permission is requested first, and the launch then resumes in
 * onPermissionGranted. Results return through the picker callbacks, which clear errors, unregister
 * the binder and hand the photo to processPickedPhoto; gallery images are first copied into the
 * prepared photo file.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.FileField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.ui.dialogs.PhotoActionBottomSheetFragment;
import org.zalvelix.smartbc.ui.dialogs.PhotoPickerBottomSheetFragment;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.image.ImageUtils;

import ru.sbcs.prodom.R;

public class PhotoEditableFieldBinder extends AbstractFileEditableFieldBinder implements PhotoPickerManager.PhotoPickerResultCallback, PhotoPickerBottomSheetFragment.PhotoPickerCallback {

    public PhotoEditableFieldBinder(@NonNull ViewGroup view, @NonNull FileField field, boolean isFieldForResultView) {
        super(view, field, isFieldForResultView);
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }

    @Override
    void onPhotoViewClicked() {
        // The context must be an AppCompatActivity, since the sheet is shown through its support
        // fragment manager; any other context fails the cast.
        PhotoActionBottomSheetFragment.newInstance(this, 0)
                .show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);

    }

    @Override
    void onRetakePhoto() {
        // Retaking and the empty picker view open the same source sheet, which offers camera and
        // gallery only as the field enables them.
        PhotoPickerBottomSheetFragment.newInstance(this, getField().isCameraSourceEnabled(), getField().isGallerySourceEnabled())
                .show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);

    }

    @Override
    void onPickerViewClicked() {
        PhotoPickerBottomSheetFragment.newInstance(this, getField().isCameraSourceEnabled(), getField().isGallerySourceEnabled())
                .show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);
    }

    @Override
    public void onPickPhotoFromStandardCameraClicked() {
        launchStandardCameraWithPermissionCheck();
    }

    @Override
    public void onPickPhotoFromGalleryClicked() {
        launchGalleryWithPermissionCheck();
    }

    @Override
    public void onPickedPhotoFromCamera() {
        Log.d("Processing picked photo from camera: " + curPhoto);
        //reset errors
        onErrorInvalidated();

        // unregister picker result callback when photo was picked
        PhotoPickerManager.unRegisterPhotoPickerResultCallback();

        processPickedPhoto();

        // When canRestartPhotoPickers allows it, the camera opens again straight away for the next
        // shot. This goes back through the storage and permission checks and registers the binder
        // again.
        if (canRestartPhotoPickers()) {
            //relaunch camera and display toast
            launchStandardCameraWithPermissionCheck();
            showBulkModeToast();
        }
    }


    @Override
    public void onPickedPhotoFromGallery(Intent data) {
        Log.d("Processing picked photo from gallery: " + curPhoto);
        //reset errors
        onErrorInvalidated();

        // unregister picker result callback when photo was picked
        PhotoPickerManager.unRegisterPhotoPickerResultCallback();

        // process picked result from another source, for example gallery, and process it like ordinary photo
        processPickedPhotoFromGallery(data);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 10048: gallery permission request, 10047: camera permission request
        if (requestCode == 10048) {
            // launch gallery intent
            launchGallery();
        } else if (requestCode == 10047) {
            // launch standard camera intent
            launchStandardCamera();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Permission calls target the hosting fragment when there is one and the context
        // otherwise.
        Object context = getFragment();

        if (context == null) {
            context = getContext();
        }

        // When no rationale should be shown, as after "don't ask again", the permission can only
        // be granted in system settings, so the user is pointed there. The two checks test
        // different request codes, so at most one dialog opens.
        if (requestCode == 10048
                && !readStoragePermission.shouldShowRationale(context)) {
            showPermissionSettingsDialog(R.string.photo_gallery_permission_settings_message);
        }
        // permission was requested "don't ask again"
        if (requestCode == 10047
                && !cameraPermission.shouldShowRationale(context)) {
            showPermissionSettingsDialog(R.string.photo_camera_permission_settings_message);
        }
    }

    private void launchGalleryWithPermissionCheck() {

        // Both launch paths stop with a toast when external storage is not writable, before any
        // registration or permission request.
        if (!AndroidUtils.isExternalStorageWritable()) {
            Toast.makeText(getContext(), R.string.toast_external_storage_not_writable, Toast.LENGTH_SHORT).show();
            return;
        }
        // register PhotoPickerManager
        PhotoPickerManager.registerPhotoPickerResultCallback(this);

        // Registration comes before the permission request, so a later launch from
        // onPermissionGranted needs no second registration.
        if (!readStoragePermission.isGranted(getContext())) {
            Object context = getFragment();
            if (context == null) {
                context = getContext();
            }
            // gallery permission request
            readStoragePermission.request(context, 10048);
            return;
        }
        launchGallery();
    }

    private void launchGallery() {
        // initPhoto runs on every launch before curPhoto is logged and used as the photo's
        // destination.
        initPhoto();
        Log.d("Launch gallery for photo picking: " + curPhoto);

        Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // gallery result request
        launchPhotoSource(intentGallery, 10011);
    }

    private void launchStandardCameraWithPermissionCheck() {

        if (!AndroidUtils.isExternalStorageWritable()) {
            Toast.makeText(getContext(), R.string.toast_external_storage_not_writable, Toast.LENGTH_SHORT).show();
            return;
        }
        // register PhotoPickerManager
        PhotoPickerManager.registerPhotoPickerResultCallback(this);

        if (!cameraPermission.isGranted(getContext())) {
            Object context = getFragment();
            if (context == null) {
                context = getContext();
            }
            // camera permission request
            cameraPermission.request(context, 10047);
            return;
        }
        launchStandardCamera();
    }

    private void launchStandardCamera() {
        initPhoto();
        Log.d("Launch camera for photo picking: " + curPhoto);

        // EXTRA_OUTPUT makes the camera app write the full image to curPhoto's URI instead of
        // returning a thumbnail; the grant below lets that app write to it.
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, curPhoto.getUri());

        grantPermissionToPhotoFile(getContext(), intent, curPhoto.getUri());

        checkFreeStorageSpace();
        // camera result request
        launchPhotoSource(intent, 10010);
    }

    private void processPickedPhotoFromGallery(Intent data) {
        // A cancelled or empty gallery result returns without processing the photo or showing an
        // error.
        if (data == null || data.getData() == null) {
            return;
        }
        try {
            // The gallery URI is resolved to a file path and the image is copied into curPhoto's
            // local path, so it is processed like a camera shot. If the copy fails, the photo is
            // invalidated and a toast is shown.
            String actualPath = ImageUtils.getLocalPathFromUri(getContext(), data.getData());

            File srcFile = new File(actualPath);
            File destFile = new File(curPhoto.getLocalPath());
            ImageUtils.copy(srcFile, destFile);

            processPickedPhoto();
        } catch (IOException e) {
            Log.e("Error has occurred while processing img from gallery ", e);
            invalidatePhoto();
            Toast.makeText(getContext(), R.string.toast_failed_file_processing, Toast.LENGTH_SHORT).show();
        }
    }
}
