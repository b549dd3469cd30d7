/*
 * Holds the photo attachments of a file attribute in one list that the constructor creates and
 * that is then edited in place; setValue, addValue and removeValue change its contents rather than
 * replacing it. Only entries with a local path or URL count, and getValueAsSrvObject sends only
 * uploaded photo ids, as one id when maxCount is 1 and as a list otherwise. addValue and
 * removeValue snapshot the old contents before changing them, so value-change notifications report
 * what was there before. maxCount both caps additions and picks the server format.
 */
package org.zalvelix.smartbc.field;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.smartbc.util.StringUtils;

public class FileField extends Field<List<Photo>> {
    /**
     * Upper bound checked by couldAddValue; FieldFactory overwrites it with the attribute's max
     * count.
     */
    private int maxCount = 5;

    private boolean cameraSourceEnabled = true;
    private boolean gallerySourceEnabled = true;
    private boolean bulkModeEnabled = false;

    public FileField(IssueTypeAttribute attribute) {
        super(attribute);
        // Installs the single list instance through the parent setter, because this class's own
        // setValue only copies into the current list.
        super.setValue(new ArrayList<Photo>());
    }

    @Override
    public Field setValue(List<Photo> photos) {
        // Copies the elements, so the caller's list is not stored; passing null just empties the
        // field.
        getValue().clear();
        if (photos != null) {
            getValue().addAll(photos);
        }
        return this;
    }

    @Override
    public boolean hasValue() {
        return super.hasValue() && !getValue().isEmpty();
    }

    @Override
    public String getValueAsUiString() {
        throw new IllegalStateException("File field not supported UI string representation");
    }

    @Override
    public Object getValueAsSrvObject() {
        if (hasValue()) {
            // Example: with maxCount 1 and an uploaded first photo, the result is that photo's id.
            // With maxCount 3, photo A uploaded and photo B only local, the result is a list
            // holding just A's id.
            return maxCount == 1 ? getValueAsStringForSingle() : getValueAsStringForMultiple();
        }
        return null;
    }

    private Long getValueAsStringForSingle() {
        Long value = null;
        if (hasValue(0)) {
            Photo photo = getValue().get(0);
            if (photo.isUploaded()) {
                value = photo.getId();
            }
        }
        return value;
    }

    private List<Long> getValueAsStringForMultiple() {
        ArrayList<Long> value = new ArrayList<>();
        for (int i = 0; i < getValue().size(); i++) {
            if (hasValue(i)) {
                Photo photo = getValue().get(i);
                if (photo.isUploaded()) {
                    value.add(photo.getId());
                }
            }
        }
        // Gives null rather than an empty list when nothing has been uploaded yet.
        return value.isEmpty() ? null : value;
    }
    
    @Override
    public String getValueAsHashString() {
        JSONArray attachmentsArray = new JSONArray();
        for (int i = 0; i < getValue().size(); i++) {
            if (hasValue(i)) {
                Photo photo = getValue().get(i);
                if (photo.isUploaded()) {
                    attachmentsArray.put(photo.getId());
                } else {
                    attachmentsArray.put(photo.getLocalPath());
                }
            }
        }
        
        return String.valueOf(attachmentsArray);
    }

    @Override
    public boolean isValidFor(IssueTypeAttribute.Action.ActionType action) {
        // When the attribute defines no such action, this field never blocks it.
        return getAttribute().hasAction(action) ? super.isValidFor(action) : true;
    }

    public boolean isCameraSourceEnabled() {
        return cameraSourceEnabled;
    }

    public boolean isGallerySourceEnabled() {
        return gallerySourceEnabled;
    }

    public boolean isBulkModeEnabled() {
        return bulkModeEnabled;
    }

    public void setBulkModeEnabled(boolean bulkModeEnabled) {
        this.bulkModeEnabled = bulkModeEnabled;
    }

    public void enableGallerySource(boolean enable) {
        this.gallerySourceEnabled = enable;
    }

    public FileField setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Appends only while the list is below maxCount; otherwise the photo is dropped without
     * notice. The copy is taken before the add, so listeners see the previous contents.
     */
    public void addValue(Photo file, boolean notify) {
        List<Photo> oldValue = Collections.unmodifiableList(new ArrayList<>(getValue()));
        if (couldAddValue()) {
            getValue().add(getValue().size(), file);
            if (notify) {
                notifyValueChanged(oldValue);
            }
        }
    }

    public void removeValue(Photo file) {
        // Removes without notifying listeners.
        removeValue(file, false);
    }

    public void removeValue(Photo file, boolean notify) {
        List<Photo> oldValue = Collections.unmodifiableList(new ArrayList<>(getValue()));
        // List.remove drops only the first element equal to file.
        getValue().remove(file);
        if (notify && notify) {
            notifyValueChanged(oldValue);
        }
    }

    public boolean couldAddValue() {
        return getValue().size() < maxCount;
    }

    /**
     * A slot counts as filled only when its photo is non-null and has a non-empty local path or
     * URL; position must lie within the list.
     */
    private boolean hasValue(int position) {
        if (hasValue()) {
            Photo photo = getValue().get(position);
            if (photo != null) {
                return !StringUtils.isEmpty(photo.getLocalPath()) || !StringUtils.isEmpty(photo.getUrl());
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        FileField fileField = (FileField) o;

        return maxCount == fileField.maxCount &&
                cameraSourceEnabled == fileField.cameraSourceEnabled &&
                gallerySourceEnabled == fileField.gallerySourceEnabled &&
                bulkModeEnabled == fileField.bulkModeEnabled;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), maxCount, cameraSourceEnabled, gallerySourceEnabled, bulkModeEnabled);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileField{");
        sb.append("maxCount=").append(maxCount);
        sb.append(", cameraSourceEnabled=").append(cameraSourceEnabled);
        sb.append(", gallerySourceEnabled=").append(gallerySourceEnabled);
        sb.append(", bulkModeEnabled=").append(bulkModeEnabled);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
