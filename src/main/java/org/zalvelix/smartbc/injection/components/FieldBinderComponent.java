/*
 * Declares injection into three binder types: an editable file binder and read-only location and
 * photo binders. DaggerFieldBinderComponent implements it, setting their image loader and, for the
 * file binder, its permissions.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.smartbc.field.binder.editable.AbstractFileEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.LocationFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.PhotoReadonlyFieldBinder;

public interface FieldBinderComponent {
    void inject(AbstractFileEditableFieldBinder binder);

    void inject(LocationFieldBinder binder);

    void inject(PhotoReadonlyFieldBinder binder);
}
