/*
 * Holds a Date value, shown to users as day.month.year and time with a tab between them, and sent
 * to the server in the form DateUtils.toApiFormat produces. It also carries an optional Action,
 * which is a title with a click listener, and an integer status. Action and status take part in
 * equality, but the display format does not.
 */
package org.zalvelix.smartbc.field;

import android.view.View;

import com.google.common.base.Objects;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.DateUtils;

public class DateField extends Field<Date> {

    /**
     * No locale or time zone is passed, so the device defaults apply to the shown text.
     */
    private SimpleDateFormat uiDateFormat = new SimpleDateFormat("dd.MM.yyyy \t HH:mm");

    private Action action;
    private int status;

    public DateField(IssueTypeAttribute attribute) {
        super(attribute);
    }

    @Override
    public String getValueAsUiString() {
        return hasValue() ? uiDateFormat.format(getValue()) : "";
    }


    @Override
    public Object getValueAsSrvObject() {
        // A missing date gives null here rather than the empty string the UI form gives.
        return hasValue() ? DateUtils.toApiFormat(getValue(), true) : null;
    }

    @Override
    public String getValueAsHashString() {
        // Reuses the server form, so two fields hash alike when their API strings match, and the
        // result is null without a value.
        return (String) getValueAsSrvObject();
    }

    public Action getAction() {
        return action;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasAction() {
        return action != null;
    }

    /**
     * Action does not override equals, so DateField equality compares actions by reference.
     */
    public static final class Action {
        private String title;
        private View.OnClickListener clickListener;

        public String getTitle() {
            return title;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        if (!super.equals(other)) return false;
        DateField dateField = (DateField) other;
        // The status must match exactly, and action is compared by reference.
        return status == dateField.status &&
                Objects.equal(action, dateField.action);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), action, status);
    }

    @Override
    public String toString() {
        return "DateField{" +
                "action=" + action +
                ", format=" + uiDateFormat +
                ", status=" + status +
                "} " + super.toString();
    }
}
