/*
 * Adds the shared icon, title and description display that editable field binders use on top of
 * FieldBinder, and connects the field's validators to callbacks a subclass supplies. The
 * constructor first runs the base inflation. Then, for each validator the field has, it installs
 * the callback returned by the matching getter. Title and description hide themselves when they
 * are disabled on the binder or when the field's text is empty.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractEditableFieldBinder<F extends Field>
        extends FieldBinder<F> {

    public AbstractEditableFieldBinder(@NonNull final ViewGroup parent, int layoutResId, final F field, boolean attach) {
        super(parent, layoutResId, field, attach);

        // These getters run during construction, before any subclass fields are initialised, so
        // overrides must not depend on those fields, and only this constructor's field receives
        // the callbacks because bindView does not repeat this step.
        setUpFieldValueValidationCallbacks(field);
        setUpFieldActionValidationCallbacks(field);
    }

    @Override protected void displayIcon(@NonNull F field) {
        final int iconResId = field.getIconResId();
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
            int color = field.getIconColorFilter()
                    == 0 ? ContextCompat.getColor(getContext(), R.color.icon_mask_field_focused) : field.getIconColorFilter();
            iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            iconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override protected void displayTitle(@NonNull F field) {
        if (!isTitleEnabled()) {
            titleTextView.setVisibility(View.GONE);
            return;
        }

        final String title = field.getTitle();
        titleTextView.setText(title);
        titleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override protected void displayDescription(@NonNull F field) {
        if (!isDescriptionEnabled()) {
            descriptionTextView.setVisibility(View.GONE);
            return;
        }

        final String description = field.getDescription();
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(StringUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    //--------------------------------------------------------------------------------------------
    //  Callbacks
    //--------------------------------------------------------------------------------------------
    private void setUpFieldValueValidationCallbacks(F field) {
        if (field.getValueValidator() != null) {
            field.getValueValidator().setCallbacks(getFieldValueValidationCallbacks());
        }
    }

    private void setUpFieldActionValidationCallbacks(F field) {
        if (field.getActionValidator() != null) {
            field.getActionValidator().setCallbacks(getFieldActionValidationCallbacks());
        }
    }

    @Nullable protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        // This default null is still passed to setCallbacks whenever the field has a value
        // validator.
        return null;
    }

    @Nullable protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return null;
    }
}
