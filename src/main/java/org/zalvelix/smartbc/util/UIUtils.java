/*
 * Maps issue actions, settings modes and issue modes to Android string resource ids, builds a
 * localized, pluralized text for an SLA duration, and sets up an EditText so its keyboard shows an
 * action key while the text still wraps. All methods are static and independent of each other.
 * Only the SLA formatter reads shared state, through the restored account, and it needs a Context
 * to resolve strings and plurals.
 */
package org.zalvelix.smartbc.util;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Sla;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.smartbc.manager.AccountManager;
import org.zalvelix.smartbc.ui.SettingsMode;

import ru.sbcs.prodom.R;

public class UIUtils {
    /**
     * Returns a label resource for each listed action. Any other value falls through to the
     * generic unknown label, and a null action throws NullPointerException from the switch.
     */
    public static int getIssueActionStringId(Issue.Action action) {
        switch (action) {
            case CREATE:
                return R.string.issue_action_create;
            case PROCEED:
                return R.string.issue_action_proceed;
            case ESCALATE:
                return R.string.issue_action_escalate;
            case VALIDATION_ERROR:
                return R.string.issue_action_validation_error;
            case REVIEW:
                return R.string.issue_action_review;
            case ASSIGN:
                return R.string.issue_action_assign;
            case RETURN:
                return R.string.issue_action_return;
            case PASS:
                return R.string.issue_action_pass;
            case RATE:
                return R.string.issue_action_rate;
            case START_PROGRESS:
                return R.string.issue_action_start_progress;
            case STOP_PROGRESS:
                return R.string.issue_action_stop_progress;
            case CLOSE:
                return R.string.issue_action_close;
            case SUBSTITUTION_START:
                return R.string.issue_action_substitution_start;
            case NEW_ISSUE:
                return R.string.issue_action_new_issue;
            case UPDATE_SLA:
                return R.string.issue_action_sla_update;
            case SUBSTITUTION_END:
                return R.string.issue_action_substitution_end;
            case CONFIRMED:
                return R.string.issue_action_confirmed;
            case CLOSE_SMS:
                return R.string.issue_action_close_sms;
            default:
                return R.string.issue_action_unknown;
        }
    }

    /**
     * Picks one unit from the SLA time in seconds (seconds, minutes, hours or days) and rounds the
     * count up. The count is passed both as the plural quantity and as the format argument, and
     * the desired-date suffix is appended on request.
     */
    public static String formatSlaDescription(Context context, Sla sla, boolean withDesiredDate) {
        long time = sla.getTime();
        // Day length in seconds, used to choose the unit: 86400 for calendar time, or 28800 (8
        // hours) when the SLA counts working time.
        int day = 24 * 3600;
        if (sla.isWorkingTime()) {
            day = 8 * 3600;
        }
        IAccount account = AccountManager.restoreAccount();
        // This check runs before the time is read, so an authorized account with this management
        // company id gets the "none" text even when the time is zero.
        if (account.isAuthorized() && account.getManagementCompanyId() == 3L) {
            return context.getString(R.string.sla_description_none);
        }
        String description;
        // Zero means the SLA time is not known, and in that case the desired-date suffix is never
        // appended.
        if (0 == time) {
            return context.getString(R.string.sla_description_unknown);
        } else if (time < 60) { // < 1 min => seconds
            description = context.getResources().getQuantityString(R.plurals.sla_description_plurals_sec, (int) time, (int) time);
        } else if (time < 3600) { // < 1 hour => minutes
            // Example: 3000 s gives 3000 / 61 = 49, plus 1, which is 50 minutes.
            time = (time / 61) + 1;
            description = context.getResources().getQuantityString(R.plurals.sla_description_plurals_min, (int) time, (int) time);
        } else if ((sla.isWorkingTime() && time < day * 2) || (!sla.isWorkingTime() && time < day)) { // >= 1 hour and < 1 day => hours
            // Example: 7200 s gives 7200 / 3601 = 1, plus 1, which is 2 hours.
            time = (time / 3601) + 1;
            String dayType = "";
            if (sla.isWorkingTime()) {
                // The working-day qualifier is pluralized by the same count and passed, with a
                // trailing space, as the second format argument. For calendar time it stays empty.
                dayType = context.getResources().getQuantityString(R.plurals.sla_description_plurals_day_type_working, (int) time) + " ";
            }
            description = context.getResources().getQuantityString(R.plurals.sla_description_plurals_hour, (int) time, (int) time, dayType);

        } else { // >= 1 day => days
            // Example with a calendar day of 86400: 200000 s gives 200000 / 86401 = 2, plus 1,
            // which is 3 days. Exactly 86401 s maps to 1 day.
            time = time != day + 1 ? (time / (day + 1)) + 1 : 1;
            String dayType = "";
            if (sla.isWorkingTime()) {
                dayType = context.getResources().getQuantityString(R.plurals.sla_description_plurals_day_type_working, (int) time) + " ";
            }
            description = context.getResources().getQuantityString(R.plurals.sla_description_plurals_day, (int) time, (int) time, dayType);
        }
        return withDesiredDate
                ? description + " " + context.getString(R.string.sla_description_desired_date)
                : description;
    }

    /**
     * Unlike the action mapper, an unlisted mode throws IllegalStateException instead of falling
     * back to a default.
     */
    public static int getSettingsModeNameStringId(SettingsMode mode) {
        switch (mode) {
            case DEFAULT:
                return R.string.title_settings_default;
            case PERSONAL:
                return R.string.title_settings_personal;
            case NOTIFICATIONS:
                return R.string.title_settings_notifications;
            case SOCIAL:
                return R.string.title_settings_social;
            default:
                throw new IllegalStateException("unknown settings mode: " + mode);
        }
    }

    /**
     * An IssueMode value without a case here throws IllegalStateException, so any new mode needs
     * its own title entry.
     */
    public static int getIssueModeNameStringId(IssueMode mode) {
        switch (mode) {
            case INBOX:
                return R.string.nav_position_issue_inbox;
            case OFFICE:
                return R.string.nav_position_issue_office;
            case OFFICE_CLOSED:
                return R.string.nav_position_issue_office_closed;
            case IN_PROCESS:
                return R.string.nav_position_issue_in_process;
            case ON_REVIEW:
                return R.string.nav_position_issue_on_review;
            case RESOLVED:
                return R.string.nav_position_issue_resolved;
            case OUTBOX:
                return R.string.nav_position_issue_outbox;
            case ACCIDENT:
                return R.string.nav_position_issue_accident;
            default:
                throw new IllegalStateException("unknown issue mode: " + mode);
        }
    }


    /**
     * OUTBOX, ACCIDENT and any other mode without a case get the generic "my issues" hint instead
     * of throwing.
     */
    public static int getEmptyListResId(IssueMode mode) {
        switch (mode) {
            case INBOX:
                return R.string.hint_empty_issues_inbox;
            case OFFICE:
                return R.string.hint_empty_issues_office;
            case OFFICE_CLOSED:
                return R.string.hint_empty_issues_office_closed;
            case IN_PROCESS:
                return R.string.hint_empty_issues_in_process;
            case ON_REVIEW:
                return R.string.hint_empty_issues_on_review;
            case RESOLVED:
                return R.string.hint_empty_issues_resolved;
        }
        return R.string.hint_empty_issues_my;
    }

    /**
     * Clearing the multi-line input flag lets the keyboard show imeAction instead of a newline
     * key. Turning off horizontal scrolling and lifting the line limit keeps long text wrapping
     * over several lines.
     */
    public static void setMultilineImeAction(EditText editText, int imeAction) {
        editText.setInputType(editText.getInputType() & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(Integer.MAX_VALUE);
        editText.setImeOptions(imeAction);
    }
}
