/*
 * Shared display logic for read-only field rows: it fills the icon, title and description views
 * that the FieldBinder base exposes. Value display and the order of onBindView steps are left to
 * subclasses. Each display method reads from the field when it is called, so changes to the field
 * show up on the next bind.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

public abstract class AbstractReadonlyFieldBinder<F extends Field> extends FieldBinder<F> {

    public AbstractReadonlyFieldBinder(ViewGroup parent, int layoutRes, F field, boolean simpleLayout) {
        super(parent, layoutRes, field, simpleLayout);
    }

    @Override
    protected void displayIcon(F field) {
        // A resource id of 0 means no icon; INVISIBLE rather than GONE keeps the icon's space
        // reserved in the layout.
        if (field.getIconResId() != 0) {
            iconView.setImageResource(field.getIconResId());
            // SRC_IN recolours only the drawable's opaque pixels with the tint, so the icon keeps
            // its shape.
            iconView.setColorFilter(getIconColorFilter(field), PorterDuff.Mode.SRC_IN);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
    }

    protected int getIconColorFilter(F field) {
        // A filter of 0 is treated as unset and falls back to the unfocused icon colour; any other
        // value is used directly as a colour int, so a fully transparent colour cannot be
        // requested.
        return field.getIconColorFilter() == 0 ? ContextCompat.getColor(getContext(), R.color.icon_mask_field_unfocused)
                : field.getIconColorFilter() ;
    }
    @Override
    protected void displayTitle(F field) {
        // With titles switched off for this binder the view is hidden whatever the field holds.
        if (!isTitleEnabled()) {
            titleTextView.setVisibility(View.GONE);
            return;
        }
        final String title = field.getTitle();
        titleTextView.setText(title);
        // An empty title hides the view instead of leaving a blank line.
        titleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void displayDescription(F field) {
        if (!isDescriptionEnabled()) {
            descriptionTextView.setVisibility(View.GONE);
            return;
        }
        final String description = field.getDescription();
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(StringUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }
}
