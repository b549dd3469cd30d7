/*
 * Shows a date-time field as tappable text with a trailing icon, and lets the user set it through
 * a date dialog followed by a time dialog. While a value is set, the icon clears it; while the
 * field is empty, the icon opens the pickers. Picking or clearing writes the field, redraws the
 * text and resets the error styling. The binder is its own validation callback, so errors arrive
 * through onError and are cleared through onErrorInvalidated.
 */
package org.zalvelix.smartbc.field.binder.editable;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.field.DateField;
import org.zalvelix.smartbc.field.validator.IFieldActionValidationCallbacks;
import org.zalvelix.smartbc.field.validator.IFieldValueValidationCallbacks;

public class DateEditableFieldBinder extends AbstractEditableFieldBinder<DateField> implements IFieldActionValidationCallbacks, IFieldValueValidationCallbacks {

    private ViewGroup dateView;
    private TextView dateTextView;
    private View dateLineView;
    private TextView errorTextView;
    private ImageView clearIcon;

    public DateEditableFieldBinder(@NonNull ViewGroup parentView, @NonNull DateField field, boolean isFieldForResultView) {
        super(parentView, ru.sbcs.prodom.R.layout.field_editable_date, field, isFieldForResultView);

        dateView = (ViewGroup) findViewById(R.id.date_view);
        dateTextView = (TextView) findViewById(R.id.date_view_text);
        dateLineView = findViewById(R.id.date_view_line);
        errorTextView = (TextView) findViewById(ru.sbcs.prodom.R.id.error_text_view);
        clearIcon = (ImageView) findViewById(R.id.date_clear_icon);

        // Listeners are attached once here; onBindView only redraws, so binding again adds no
        // further handlers.
        initDateAndTimePickers();
    }

    @Override
    protected IFieldActionValidationCallbacks getFieldActionValidationCallbacks() {
        return this;
    }

    @Override
    protected IFieldValueValidationCallbacks getFieldValueValidationCallbacks() {
        return this;
    }

    @Override
    protected void onBindView(DateField field) {
        displayIcon(field);
        displayDescription(field);
        displayValue(field);
        field.isValid();
    }

    @Override
    protected void displayValue(DateField field) {
        // The icon shows what a tap will do, matching the branch in its click listener: a close
        // mark clears the value and a drop-down arrow opens the pickers.
        if (field.hasValue()) {
            clearIcon.setImageResource(ru.sbcs.prodom.R.drawable.ic_close_white_24dp_vector);
            dateTextView.setText(field.getValueAsUiString());
        } else {
            clearIcon.setImageResource(ru.sbcs.prodom.R.drawable.ic_arrow_drop_down_black_24dp);
            // clear the text so the title is shown as hint
            dateTextView.setText(null);
            dateTextView.setHint(field.getTitle());
        }
    }

    private void initDateAndTimePickers() {
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateViewClicked();
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getField().hasValue()) {
                    onClearIconClicked();
                } else {
                    onDateViewClicked();
                }
            }
        });
    }

    /**
     * The time dialog is created only from the date dialog's callback, so cancelling the date
     * dialog ends the flow without a change. Both dialogs open at the given calendar, and the time
     * dialog uses 24-hour mode.
     */
    private void showDateTimePickers(final Calendar dateTime) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // A fresh calendar is built with seconds and milliseconds zeroed, so the
                        // stored value holds only what the dialogs chose. The month index is
                        // zero-based as in Calendar, e.g. index 2 is March.
                        Calendar dateTime = Calendar.getInstance();
                        dateTime.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
                        dateTime.set(Calendar.MILLISECOND, 0);
                        onDateTimePicked(dateTime);
                    }
                }, dateTime.get(Calendar.HOUR_OF_DAY), dateTime.get(Calendar.MINUTE), true);

                timePickerDialog.show();
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DATE));
        datePickerDialog.show();
    }

    private void onDateViewClicked() {
        // With no value set, the pickers start at the current moment.
        Calendar initialDateTime = Calendar.getInstance();
        if (getField().hasValue()) {
            // init date time picker with initial dateTime;
            initialDateTime.setTime(getField().getValue());
        }

        showDateTimePickers(initialDateTime);
    }

    private void onClearIconClicked() {
        // Clearing resets the error styling without running validation again.
        getField().setValue(null, true);
        displayValue(getField());
        onErrorInvalidated();
    }

    private void onDateTimePicked(Calendar dateTime) {
        // Validation runs last, so any error it reports through this binder's callbacks is shown
        // after the reset above rather than wiped by it.
        getField().setValue(dateTime.getTime(), true);
        displayValue(getField());
        onErrorInvalidated();
        getField().isValid();
    }

    @Override
    public void onError(int errorMessRes, Object... formatArgs) {
        onError(getContext().getString(errorMessRes, formatArgs));
    }

    public void onError(String errorMessage) {
        // Error styling tints the underline red and replaces the description with the error text.
        dateLineView.setBackgroundColor(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.accent_red));
        descriptionTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(errorMessage);
    }

    @Override
    public void onErrorInvalidated() {
        // Reverses onError by hiding the error view, but leaves the old message in it.
        dateLineView.setBackgroundColor(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.txt_color_field_readonly_title));
        descriptionTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
    }
}
