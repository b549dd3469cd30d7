/*
 * Binds one Field to an inflated row view that may hold an icon view and title and description
 * text views, and leaves the display for each field type to subclasses through onBindView and the
 * display hooks. The constructor inflates the layout without attaching it and adds it to the
 * parent only when asked. bindView swaps the current field for a new one, and clicks on the view
 * go to whichever field is bound at that moment.
 */
package org.zalvelix.smartbc.field.binder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.IFieldClickListener;

import ru.sbcs.prodom.R;

public abstract class FieldBinder<F extends Field> {

    private View.OnClickListener viewClickListener;
    private IFieldClickListener fieldClickListener;

    protected final View view;
    protected final ImageView iconView;
    protected final TextView titleTextView;
    protected final TextView descriptionTextView;

    private boolean titleEnabled = true;
    private boolean descriptionEnabled = true;

    private F field;

    public FieldBinder(@NonNull final ViewGroup parent, @LayoutRes int layoutResId, @NonNull final F field, boolean attach) {
        this.field = field;
        // With attachToRoot false, inflate returns the row itself with the parent's layout params
        // applied, and the attach flag decides the addView below.
        this.view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        this.iconView = findViewById(R.id.icon_view);
        this.titleTextView = findViewById(R.id.title_text_view);
        this.descriptionTextView = findViewById(R.id.description_text_view);

        if (attach) {
            parent.addView(view);
        }

        // This listener reports the click to the field that is bound when the click happens.
        this.viewClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                getField().notifyFieldClicked();
            }
        };
    }

    public final void bindView(@NonNull F newField) {
        F oldField = field;
        // Because the field is cleared first, getField returns null while onBindView runs, so
        // subclasses must read the parameter instead.
        field = null;
        onBindView(newField);
        field = newField;
        // Runs after the new field is stored, so an override already sees getField returning
        // newField.
        onSwapFields(oldField, field);
    }

    protected void onSwapFields(@NonNull F oldField, @NonNull F newField) {
    }

    public void enableTitle(boolean value) {
        this.titleEnabled = value;
    }

    public void enableDescription(boolean value) {
        this.descriptionEnabled = value;
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    public boolean isDescriptionEnabled() {
        return descriptionEnabled;
    }

    public void setViewClickListener(final IFieldClickListener listener) {
        this.fieldClickListener = listener;
        // The listener is added only to the field bound now, while the view's own listener calls
        // notifyFieldClicked on getField at click time.
        field.addFieldClickListener(fieldClickListener);
        view.setOnClickListener(viewClickListener);
        view.setClickable(true);
    }

    public final F getField() {
        return field;
    }

    public final View getView() {
        return view;
    }

    protected final Context getContext() {
        return view.getContext();
    }

    /**
     * Searches only inside this binder's row, casts the result to the type the caller assigns it
     * to, and yields null when the id is not in the layout.
     */
    protected final <T extends View> T findViewById(int viewId) {
        return view.findViewById(viewId);
    }

    protected abstract void onBindView(@NonNull F field);

    protected void displayIcon(@NonNull F field) {
    }

    protected void displayTitle(@NonNull F field) {
    }

    protected void displayDescription(@NonNull F field) {
    }

    protected void displayValue(@NonNull F field) {
    }
}
