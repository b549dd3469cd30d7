/*
 * Generic read-only row showing a field's value as text, plus, for string fields, optional paint
 * flags and a button that opens a map search for the value. Subclasses reuse displayStringValue to
 * put text they build themselves into the same value view.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.StringField;

public class SimpleReadonlyFieldBinder<F extends Field> extends AbstractReadonlyFieldBinder<F> {

    private final TextView valueTextView;
    private final TextView actionTextView;

    public SimpleReadonlyFieldBinder(ViewGroup parent, F field, boolean simpleLayout) {
        super(parent, ru.sbcs.prodom.R.layout.field_readonly_simple, field, simpleLayout);
        valueTextView = (TextView) view.findViewById(R.id.value_text_view);
        actionTextView = (TextView) view.findViewById(R.id.action_view);
    }

    @Override
    protected void onBindView(F field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
        displayDescription(field);
    }

    @Override
    protected void displayValue(final F field) {
        boolean isStringField = field instanceof StringField;
        // if field is string field and need paint
        if (isStringField && ((StringField) field).getPaintFlag() > 0) {
            // perform that paint
            valueTextView.setPaintFlags(valueTextView.getPaintFlags() | ((StringField) field).getPaintFlag());
        }
        // if field is string field and need display navigator
        if (isStringField && ((StringField) field).isActionNavigator()) {
            // display that navigator button
            displayActionNavigateView((StringField) field);
        }
        // display text value
        displayStringValue(field.getValueAsUiString());
    }

    /**
     * Package-private so subclasses in this package, such as the checkbox-group binder, can show
     * their own formatted text; null leaves the view empty.
     */
    void displayStringValue(String string) {
        valueTextView.setText(string);
    }

    private void displayActionNavigateView(final StringField field) {
        actionTextView.setText(ru.sbcs.prodom.R.string.attribute_action_navigator);
        actionTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // The value is encoded into a geo query with 0,0 coordinates, e.g. "Main St 5"
                    // becomes geo:0,0?q=Main%20St%205, so a map app searches for the text.
                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(field.getValueAsUiString()))));
                    // A chooser lets the user pick the app, and the value is read at click time
                    // rather than bind time.
                    getContext().startActivity(
                            Intent.createChooser(navigationIntent,
                                    getContext().getString(ru.sbcs.prodom.R.string.attribute_action_navigator_description)));
                } catch (Exception e) {
                    // Any exception while building or starting the intent is logged, so the click
                    // does not crash the screen.
                    Log.ec(e);
                }
            }
        });
        actionTextView.setVisibility(View.VISIBLE);
    }

}
