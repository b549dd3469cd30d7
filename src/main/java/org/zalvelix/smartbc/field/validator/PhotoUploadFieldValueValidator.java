package org.zalvelix.smartbc.field.validator;

import java.util.List;

import org.zalvelix.common.model.Photo;
import org.zalvelix.smartbc.field.FileField;
import org.zalvelix.smartbc.util.StringUtils;

/**
 * Passes only when every photo that has a local path or url is uploaded or uploading. Stops at the
 * first photo that is neither.
 */
public class PhotoUploadFieldValueValidator
        extends AbstractFieldValueValidator<List<Photo>, FileField, PhotoUploadFieldValueValidator.IPhotoUploadFieldValueValidationCallbacks> {

    @Override
    protected boolean isValidInternal(FileField field) {
        // getValue() is read here before hasValue checks it, so the list must not be null.
        for (int i = 0; i < field.getValue().size(); i++) {
            // Slots without a photo, path or url are skipped instead of failing the check.
            if (!hasValue(field, i)) {
                continue;
            }

            Photo value = field.getValue().get(i);
            boolean valid = value.isUploaded() || value.isUploading();
            if (!valid) {
                // scheduling upload for the picture
                if (value.isFailed() || value.isDeclined()) {
                    // Failed or declined photos go back to their initial state so the upload can
                    // be scheduled again.
                    value.resetToInitialState();
                }
                if (callbacks != null) {
                    // Only the first photo needing upload is reported per call.
                    callbacks.onPhotoUploadRequired(value);
                }
                return false;
            }

        }

        return true;
    }

    /**
     * Checking if the photo at specified position has at least a local path or a url
     *
     * @param position position to check the photo for
     * @return true if specified position has data
     */
    private boolean hasValue(FileField field, int position) {
        if (field.hasValue()) {
            Photo value = field.getValue().get(position);
            return (value != null) && (!StringUtils.isEmpty(value.getLocalPath()) //image was previously selected but not already uploaded
                    || !StringUtils.isEmpty(value.getUrl()));         //image was previously selected and successfully uploaded
        }

        return false;
    }

    public interface IPhotoUploadFieldValueValidationCallbacks extends IFieldValueValidationCallbacks {
        void onPhotoUploadRequired(Photo photo);
    }
}
