/*
 * Binds a date field to a read-only row that also carries an optional action button and a status
 * marker. onBindView runs icon, title, value, description, action and status in turn. The icon is
 * picked from bits of the field's status and stored on the field before the base binder draws it.
 * The status marker depends on the action: it can only show when the field has none.
 */
package org.zalvelix.smartbc.field.binder.readonly;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.DateField;

public class DateReadonlyFieldBinder extends AbstractReadonlyFieldBinder<DateField> {

    private final TextView valueTextView;
    private final TextView actionBtn;
    private final TextView statusView;

    public DateReadonlyFieldBinder(ViewGroup parent, DateField field, boolean simpleLayout) {
        super(parent, ru.sbcs.prodom.R.layout.field_readonly_date, field, simpleLayout);
        valueTextView = (TextView) findViewById(R.id.value_text_view);
        actionBtn = (TextView) findViewById(R.id.action_view);
        statusView = (TextView) findViewById(R.id.status_view);
    }

    @Override
    protected void onBindView(DateField field) {
        displayIcon(field);
        displayTitle(field);
        displayValue(field);
        displayDescription(field);
        enableActionButtonIfNeeded(field);
        displayStatus(field);
    }

    @Override
    protected void displayIcon(DateField field) {
        // status bit 0x2: done
        if ((field.getStatus() & 2) != 0) {
            // The choice is written into the field itself, so the base displayIcon below reads it,
            // and the field keeps it after binding.
            field.setIconResId(ru.sbcs.prodom.R.drawable.ic_event_done);
            field.setIconColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.icon_mask_issue_closed));
        } else {
            field.setIconResId(ru.sbcs.prodom.R.drawable.ic_event_progress);
            field.setIconColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.icon_mask_field_unfocused));
        }

        // status bit 0x10: highlighted in red
        if ((field.getStatus() & 0x10) != 0){
            field.setIconResId(ru.sbcs.prodom.R.drawable.ic_event_progress);
            field.setIconColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.accent_red));
        }

        super.displayIcon(field);
    }

    @Override
    protected void displayValue(DateField field) {
        valueTextView.setText(field.getValueAsUiString());
    }

    private void displayStatus(DateField field) {
        // Bit 0x1 shows the marker only while no action is set; e.g. status 3 without an action
        // shows it, status 3 with an action hides it.
        if (!field.hasAction() && (field.getStatus() & 1) != 0) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    private void enableActionButtonIfNeeded(DateField field) {
        if (field.hasAction()) {
            actionBtn.setText(field.getAction().getTitle());
            actionBtn.setOnClickListener(field.getAction().getClickListener());
            actionBtn.setVisibility(View.VISIBLE);
        } else {
            // Text and listener are cleared as well as hidden so no earlier title or click handler
            // stays on the button.
            actionBtn.setText(null);
            actionBtn.setOnClickListener(null);
            actionBtn.setVisibility(View.GONE);
        }
    }
}
