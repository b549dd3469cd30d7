/*
 * Shows a FileField's photos as a horizontal strip of thumbnails with a picker button at the end,
 * and keeps the field's photo list in step with photos taken, replaced or deleted. The constructor
 * injects dependencies, finds the strip views, and defers the first full render to the first
 * global layout, where the thumbnails are drawn and the picker button is created and appended.
 * curPhoto holds the photo being created, viewed or acted on, and tmpPhoto holds the photo that a
 * retake will replace. Subclasses handle clicks and retakes: initPhoto makes a private file with a
 * content URI, launchPhotoSource starts the source activity, and processPickedPhoto puts curPhoto
 * into the field in place of tmpPhoto. Validation callbacks only change the picker button's tint.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.model.Photo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.FileField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.field.validator.PhotoUploadFieldValueValidator;
import org.zalvelix.smartbc.injection.components.DaggerFieldBinderComponent;
import org.zalvelix.smartbc.manager.PhotoPickerManager;
import org.zalvelix.smartbc.manager.UploadPhotoManager;
import org.zalvelix.smartbc.provider.ExposeFileProvider;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;
import org.zalvelix.smartbc.ui.dialogs.PhotoActionBottomSheetFragment;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.image.ImageLoader;
import org.zalvelix.smartbc.util.image.ImageUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractFileEditableFieldBinder extends AbstractEditableFieldBinder<FileField>
        implements IFieldActionValidationCallbacks, PhotoUploadFieldValueValidator.IPhotoUploadFieldValueValidationCallbacks, PhotoPickerManager.BasePickerResultCallback, PhotoActionBottomSheetFragment.PhotoActionCallback {
    /**
     * Container that receives one inflated view per photo, then the picker button last.
     */
    private final ViewGroup photosParentView;
    private HorizontalScrollView scrollView;
    /**
     * Stays null until the first global layout, so updatePhotoPickerState does nothing before
     * then.
     */
    private ImageView photoPickerView;

    @Inject
    ImageLoader imageLoader;

    @Inject
    Permission cameraPermission;

    @Inject
    Permission readStoragePermission;

    @Inject
    Permission writeStoragePermission;

    /**
     * Photo just created by initPhoto or last tapped in the strip; it is the target of browse,
     * retake, delete and processPickedPhoto.
     */
    @Nullable
    Photo curPhoto;
    /**
     * Photo that the next processed pick replaces; set by a retake, cleared when a pick is
     * canceled.
     */
    @Nullable
    Photo tmpPhoto;

    AbstractFileEditableFieldBinder(ViewGroup parentView, FileField field, boolean treatEmptyValueAsValid) {
        super(parentView, R.layout.field_editable_photo, field, treatEmptyValueAsValid);

        DaggerFieldBinderComponent
                .builder()
                .build()
                .inject(this);

        photosParentView = (ViewGroup) view.findViewById(org.zalvelix.smartbc.R.id.value_view);
        scrollView = (HorizontalScrollView) findViewById(org.zalvelix.smartbc.R.id.horizontal_scroll_view);

        tryToDetectPhotoViewSize(field);
    }

    abstract void onPickerViewClicked();

    abstract void onPhotoViewClicked();

    abstract void onRetakePhoto();

    @Override
    protected void onBindView(FileField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);

        updatePhotoPickerState(field);
    }

    @Override
    protected void displayValue(FileField field) {
        photosParentView.removeAllViews();

        // Each thumbnail gets right padding of margin_xxs, and a tap records its photo in curPhoto
        // before the subclass hook runs, so later bottom-sheet actions know which photo they apply
        // to.
        for (final Photo photo : field.getValue()) {
            final View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.field_raw_item_photo, photosParentView, false);
            final ImageView imageView = (ImageView) view.findViewById(org.zalvelix.smartbc.R.id.photo_image_view);
            final int paddingRight = view.getContext().getResources().getDimensionPixelSize(R.dimen.margin_xxs);
            view.setPadding(0, 0, paddingRight, 0);

            photosParentView.addView(view);

            imageLoader.display(photo.getPathForDisplay(), imageView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPhoto = photo;
                    onPhotoViewClicked();
                }
            });
        }
    }

    @Override
    public void onPhotoUploadRequired(Photo photo) {
        UploadPhotoManager.upload(getContext().getApplicationContext(), photo);
    }

    @Override
    public void onError(@StringRes int messageResId, Object... objects) {
        onError(getContext().getString(messageResId, objects));
    }

    public void onError(String errorMessage) {
        // show error tint
        if (photoPickerView != null)
            photoPickerView.setBackgroundResource(R.drawable.field_photo_btn_error);
    }

    @Override
    public void onErrorInvalidated() {
        // clear error tint
        if (photoPickerView != null)
            photoPickerView.setBackgroundResource(R.drawable.field_photo_btn_default);
    }

    @Override
    public void onPickPhotoCanceled() {
        // Unregistering drops the picker result callback, so a later result is not delivered to
        // this binder.
        tmpPhoto = null;
        PhotoPickerManager.unRegisterPhotoPickerResultCallback();
    }

    /**
     * A maxCount of 0 means no limit. For example, with bulk mode on and maxCount 5, three photos
     * give true and five give false.
     */
    boolean canRestartPhotoPickers() {
        return getField().isBulkModeEnabled() && (getField().getMaxCount() == 0 || getField().getValue() == null || getField().getMaxCount() > getField().getValue().size());
    }

    void showBulkModeToast() {
        // Fills the bulk-mode message with the current photo count and maxCount.
        Toast.makeText(
                getContext(),
                getContext().getString(R.string.photo_bulk_mode_toast, getField().getValue().size(), getField().getMaxCount()),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void onBrowsePhotoClicked() {
        PhotoViewerActivity.launch(getContext(), getField().getValue(), curPhoto);
    }

    @Override
    public void onRetakePhotoClicked() {
        // Remembers the photo being replaced so processPickedPhoto can remove it once the new one
        // arrives.
        tmpPhoto = curPhoto;
        onRetakePhoto();
    }

    @Override
    public void onDeletePhotoClicked() {
        // Clears the error tint first, removes the photo from the field, deletes its local and
        // resized files, then redraws the strip and the picker.
        onErrorInvalidated();

        getField().removeValue(curPhoto, true);
        invalidatePhoto();
        onBindView(getField());
    }

    private void tryToDetectPhotoViewSize(final FileField field) {
        photosParentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so this deferred render runs only once, after the
                // container has been laid out.
                photosParentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                displayValue(field);
                initPhotoPicker(field);
                updatePhotoPickerState(field);
            }
        });
    }

    private void initPhotoPicker(final FileField field) {
        photoPickerView = (ImageView) LayoutInflater
                .from(getContext())
                .inflate(R.layout.field_raw_item_photo_picker, photosParentView, false);

        photoPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onPickerViewClicked();
            }
        });
    }

    private void updatePhotoPickerState(FileField field) {
        if (photoPickerView == null) {
            return;
        }

        // The picker is always re-added as the last child; scrolling is posted so it runs after
        // the new layout pass.
        photosParentView.addView(photoPickerView);

        // When another value can be added, the strip scrolls right to show the picker; otherwise
        // the picker is hidden and the strip scrolls back to its start.
        if (field.couldAddValue()) {
            photoPickerView.setVisibility(View.VISIBLE);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        } else {
            photoPickerView.setVisibility(View.GONE);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_LEFT);
                }
            });
        }
    }

    void checkFreeStorageSpace() {
        // Warns with a toast when free storage is below 500 MB but does not block the caller.
        if (AndroidUtils.getFreeStorageSpaceInMb() < 500) {
            Toast.makeText(getContext(), R.string.toast_not_enough_free_space, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Grants write access on the photo's content URI to the package of every activity that
     * resolves the camera intent, so whichever camera app handles it can save into the file.
     */
    static void grantPermissionToPhotoFile(Context context, Intent cameraIntent, Uri photoUri) {
        List<ResolveInfo> resInfoList = context
                .getPackageManager()
                .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    private static void revokePermissionFromPhotoFile(Context context, Uri photoUri) {
        context.revokeUriPermission(photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * Requires the context to be an Activity. The positive button opens this app's system details
     * settings screen, where permissions can be changed; the negative button only closes the
     * dialog.
     */
    void showPermissionSettingsDialog(@StringRes int messageId) {
        final Activity activity = (Activity) getContext();
        new BlurSmbcDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.photo_gallery_permission_settings_message_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.photo_gallery_permission_settings_message_negative, null)
                .show();
    }

    Fragment getFragment() {
        return ((AppCompatActivity) getContext()).getSupportFragmentManager().findFragmentByTag("org.zalvelix.fragment.tags.FIELDS_FRAGMENT");
    }

    void launchPhotoSource(Intent intent, int requestCode) {
        // Starting from the tagged fields fragment when it exists sends the result to that
        // fragment; otherwise the context activity starts it and receives the result.
        Fragment fragment = getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ((Activity) getContext()).startActivityForResult(intent, requestCode);
        }
    }

    void processPickedPhoto() {
        // Without a local path there is nothing to add, so any files of curPhoto are deleted,
        // curPhoto is cleared, and a toast reports the failure.
        if (curPhoto == null || StringUtils.isEmpty(curPhoto.getLocalPath())) {
            Log.e("Interrupted photo processing: There is no photo local path data");
            invalidatePhoto();
            Toast.makeText(getContext(), R.string.toast_failed_file_processing, Toast.LENGTH_SHORT).show();
            return;
        }

        // For a retake this drops the photo stored by onRetakePhotoClicked before the new one is
        // added.
        getField().removeValue(tmpPhoto);

        // Write access given to camera apps by grantPermissionToPhotoFile is withdrawn once the
        // photo is in hand.
        revokePermissionFromPhotoFile(getContext(), curPhoto.getUri());

        getField().addValue(curPhoto, true);
        // clearPhoto rather than invalidatePhoto, because the files now belong to a photo held by
        // the field and must stay on disk.
        clearPhoto();

        onBindView(getField());

        // on this device the view is bound once more after a delay
        if (Build.MANUFACTURER.equalsIgnoreCase("TCL") && Build.DEVICE.equalsIgnoreCase("Pixi4-5") && Build.MODEL.equalsIgnoreCase("5010D")) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBindView(getField());
                }
            }, 1000);
        }
    }

    void initPhoto() {
        try {
            // Create an image file
            File imgFile = ImageUtils.createPrivateImgFile(
                    getContext().getApplicationContext(),
                    String.valueOf(System.currentTimeMillis()), ".jpg");

            curPhoto = new Photo();

            String localPath = imgFile.getAbsolutePath();
            curPhoto.setLocalPath(localPath);

            // Content URI of the file
            Uri uri = ExposeFileProvider.getUriForFile(getContext(), imgFile);
            curPhoto.setUri(uri);
        } catch (IOException e) {
            Log.e("Error has occurred while creating img file ", e);
            invalidatePhoto();
            Toast.makeText(getContext(), R.string.toast_failed_file_creation, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the original and resized files of curPhoto when their paths are set and the files
     * exist, then clears curPhoto; with curPhoto null it only clears.
     */
    final void invalidatePhoto() {
        // remove non-linked photo files from fs
        if (curPhoto != null) {
            if (!StringUtils.isEmpty(curPhoto.getLocalPath())) {
                File file = new File(curPhoto.getLocalPath());
                if (file.exists()) {
                    file.delete();
                }
            }

            if (!StringUtils.isEmpty(curPhoto.getResizedLocalPath())) {
                File file = new File(curPhoto.getResizedLocalPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        clearPhoto();
    }

    private void clearPhoto() {
        this.curPhoto = null;
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        // The binder is itself both validation callback target, which is how onError and
        // onErrorInvalidated reach the picker tint.
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }

}
