/*
 * Binds a file field whose content is a signature drawn in SignatureActivity. Both tapping the
 * picker and choosing retake from the bottom sheet, which opens when the photo is tapped, go
 * through one check. That check needs writable external storage, registers this binder with
 * PhotoPickerManager, and then either starts drawing right away or requests write permission and
 * starts drawing once it is granted. Drawing prepares curPhoto and passes its local path and URI
 * to the activity. When the result arrives, onPickedFromSignatureActivity clears errors,
 * unregisters and processes the file. The binder serves as its own action and value validation
 * callback.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.FileField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.ui.activity.SignatureActivity;
import org.zalvelix.smartbc.ui.dialogs.PhotoActionBottomSheetFragment;
import org.zalvelix.smartbc.util.AndroidUtils;

import ru.sbcs.prodom.R;

public class SignatureEditableFieldBinder extends AbstractFileEditableFieldBinder implements PhotoPickerManager.SignaturePickerResultCallback {

    public SignatureEditableFieldBinder(ViewGroup parentView, FileField field, boolean isExpanded) {
        super(parentView, field, isExpanded);
    }

    @Override
    void onPhotoViewClicked() {
        // The cast to AppCompatActivity reaches the support fragment manager, so this binder has
        // to be hosted by one.
        PhotoActionBottomSheetFragment.newInstance(this, 1).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);
    }

    @Override
    void onRetakePhoto() {
        // Retake and a first pick share one path, so a retake draws a new signature.
        launchSignatureDrawingWithPermissionCheck();
    }

    @Override
    void onPickerViewClicked() {
        launchSignatureDrawingWithPermissionCheck();
    }

    @Override
    public void onPickedFromSignatureActivity() {
        onErrorInvalidated();
        // Removes the registration made before launch, before the new file is processed.
        PhotoPickerManager.unRegisterPhotoPickerResultCallback();
        processPickedPhoto();
    }

    @Override
    public void onPermissionGranted(int permissionRequestCode) {
        // 10049: write storage permission request
        if (permissionRequestCode == 10049) {
            // Grants for any other request code are ignored here.
            launchSignatureDrawing();
        }
    }

    @Override
    public void onPermissionDenied(int permissionRequestCode) {
        // The fragment is preferred as the request target, with the context as fallback, which is
        // the same choice made when requesting.
        Object requestTarget = getFragment();
        if (requestTarget == null) {
            requestTarget = getContext();
        }
        // A denial with no rationale to show is taken as final, so the user is sent toward
        // settings. Other denials are silently ignored.
        if (permissionRequestCode == 10049 && !writeStoragePermission.shouldShowRationale(requestTarget)) {
            showPermissionSettingsDialog(R.string.photo_signature_permission_settings_message);
        }
    }

    private void launchSignatureDrawingWithPermissionCheck() {
        // Without writable storage the user sees a toast, and nothing is registered or launched.
        if (!AndroidUtils.isExternalStorageWritable()) {
            Toast.makeText(getContext(), R.string.toast_external_storage_not_writable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Registration happens before the permission branch, so the callback is in place whether
        // drawing starts now or after a grant.
        PhotoPickerManager.registerPhotoPickerResultCallback(this);
        if (writeStoragePermission.isGranted(getContext())) {
            launchSignatureDrawing();
        } else {
            Object permissionRequestTarget = getFragment();
            if (permissionRequestTarget == null) {
                permissionRequestTarget = getContext();
            }
            writeStoragePermission.request(permissionRequestTarget, 10049);
        }
    }

    private void launchSignatureDrawing() {
        // initPhoto must run first, because the path and URI below are read from the curPhoto it
        // prepares.
        initPhoto();
        Log.d("Launch signature activity for photo picking: " + curPhoto);
        Intent signatureDrawingIntent = new Intent(getContext(), SignatureActivity.class);
        signatureDrawingIntent.putExtra("org.zalvelix.EXTRA_FILE_PHOTO_PATH", curPhoto.getLocalPath());
        // Gives the launched activity access to the photo file's URI.
        grantPermissionToPhotoFile(getContext(), signatureDrawingIntent, curPhoto.getUri());
        checkFreeStorageSpace();
        launchPhotoSource(signatureDrawingIntent, 10012);
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }
}
