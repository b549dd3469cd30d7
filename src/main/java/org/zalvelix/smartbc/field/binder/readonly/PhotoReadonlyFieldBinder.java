/*
 * Shows a file field read-only as a grid of photos with an icon and a description. Dagger fills
 * imageLoader in the constructor, and the adapter built right after receives that loader, so
 * injection must come first.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.view.ViewGroup;

import org.zalvelix.smartbc.field.FileField;
import org.zalvelix.smartbc.field.binder.PhotoAdapter;
import org.zalvelix.smartbc.injection.components.DaggerFieldBinderComponent;
import org.zalvelix.smartbc.ui.widget.PhotoGridLayout;
import org.zalvelix.smartbc.util.image.ImageLoader;

import ru.sbcs.prodom.R;

public class PhotoReadonlyFieldBinder extends AbstractReadonlyFieldBinder<FileField> {

    private final PhotoGridLayout photoGridLayout;

    ImageLoader imageLoader;

    private final PhotoAdapter photoAdapter;

    public PhotoReadonlyFieldBinder(ViewGroup parent, FileField field, boolean simpleLayout) {
        super(parent, R.layout.field_readonly_photo, field, simpleLayout);
        DaggerFieldBinderComponent.builder()
              .build()
              .inject(this);
        photoGridLayout = ((PhotoGridLayout) view.findViewById(org.zalvelix.smartbc.R.id.photos_value_view));
        photoAdapter = new PhotoAdapter(getContext(), imageLoader);
    }

    @Override
    protected void onBindView(FileField field) {
        displayIcon(field);
        displayValue(field);
        displayDescription(field);
    }

    @Override
    protected void displayValue(FileField field) {
        // The one adapter is refilled with the field's files and set on the grid again on each
        // bind, rather than a new adapter being created.
        photoAdapter.updateData(field.getValue());
        photoGridLayout.setAdapter(photoAdapter);
    }
}
