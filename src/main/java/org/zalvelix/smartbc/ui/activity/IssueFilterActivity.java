/*
 * Lets the user edit an issue filter and hands it back to the caller. launch packs the current
 * filter into extras and starts this screen with request code 600. processExtraDataFromIntent
 * copies those extras into fields, initUI wires the views and draws them, and updateUI repaints
 * from the fields after each change. Type and location choices come back through onActivityResult,
 * dates through a date picker, and the apply button returns the fields under the same extra keys
 * that launch used.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.sbcs.prodom.R;

/**
 * Edits the issue list filters: issue types, locations and a date range. The result carries all
 * of them, each null when unset.
 */
public class IssueFilterActivity extends AbstractActivity {

    /**
     * Null in any of these means that filter is unset. The descriptions are display text supplied
     * by the choosers, not built from the ids.
     */
    private long[] issueTypeIds, locationIds;
    private Date dateFrom, dateTo;
    private String issueTypesDescription, locationsDescription;

    private TextView issueTypesView, locationsView, dateFromView, dateToView;
    /**
     * Medium date style in the device's default locale, used only to display the picked dates.
     */
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    /**
     * The caller should handle request code 600 in its onActivityResult and read the result with
     * the same extra keys.
     */
    public static void launch(Activity activity, long[] issueTypeIds, long[] locationIds, Date dateFrom, Date dateTo,
                              String issueTypesDescription, String locationsDescription) {
        Intent intent = new Intent(activity, IssueFilterActivity.class);
        fillFilterExtras(intent, issueTypeIds, locationIds, dateFrom, dateTo, issueTypesDescription, locationsDescription);
        activity.startActivityForResult(intent, 600);
    }

    /**
     * The one place that names the extra keys, shared by launch and the apply result so both sides
     * agree. Null values are stored as null extras.
     */
    private static void fillFilterExtras(Intent intent, long[] issueTypeIds, long[] locationIds, Date dateFrom, Date dateTo,
                                         String issueTypesDescription, String locationsDescription) {
        intent.putExtra("extra.filter.ids.issueTypes", issueTypeIds)
                .putExtra("extra.filter.ids.locations", locationIds)
                .putExtra("extra.filter.date.from", dateFrom)
                .putExtra("extra.filter.date.to", dateTo)
                .putExtra("extra.filter.description.issueTypes", issueTypesDescription)
                .putExtra("extra.filter.description.locations", locationsDescription);
    }

    @Override
    protected void processExtraDataFromIntent() {
        Intent intent = getIntent();
        // Absent extras read back as null, which matches the unset state.
        issueTypeIds = intent.getLongArrayExtra("extra.filter.ids.issueTypes");
        locationIds = intent.getLongArrayExtra("extra.filter.ids.locations");
        dateFrom = (Date) intent.getSerializableExtra("extra.filter.date.from");
        dateTo = (Date) intent.getSerializableExtra("extra.filter.date.to");
        issueTypesDescription = intent.getStringExtra("extra.filter.description.issueTypes");
        locationsDescription = intent.getStringExtra("extra.filter.description.locations");
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_issue_filter);
        setTitle(R.string.title_issue_filter);
        issueTypesView = (TextView) findViewById(R.id.issue_types_value);
        locationsView = (TextView) findViewById(R.id.locations_value);
        dateFromView = (TextView) findViewById(R.id.date_from_value);
        dateToView = (TextView) findViewById(R.id.date_to_value);

        issueTypesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser's answer is handled in onActivityResult, not here.
                IssueTypeChooserActivity.launch(IssueFilterActivity.this, issueTypeIds);
            }
        });
        locationsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationChooserActivity.launch(IssueFilterActivity.this, locationIds);
            }
        });
        dateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        dateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only resets the fields and redraws; the caller hears of it only once
                // apply is pressed.
                issueTypeIds = locationIds = null;
                dateFrom = dateTo = null;
                issueTypesDescription = locationsDescription = null;
                updateUI();
            }
        });
        findViewById(R.id.apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving any other way sets no result, so the caller receives RESULT_CANCELED.
                Intent data = new Intent();
                fillFilterExtras(data, issueTypeIds, locationIds, dateFrom, dateTo, issueTypesDescription, locationsDescription);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        updateUI();
    }

    @Override
    protected void updateUI() {
        // TextView shows null as empty text, so an unset filter appears blank.
        issueTypesView.setText(issueTypesDescription);
        locationsView.setText(locationsDescription);
        dateFromView.setText(dateFrom != null ? dateFormat.format(dateFrom) : null);
        dateToView.setText(dateTo != null ? dateFormat.format(dateTo) : null);
    }

    private void pickDate(final boolean from) {
        // The dialog opens on today's date when the chosen end is unset, otherwise on the stored
        // date.
        Calendar calendar = Calendar.getInstance();
        Date date = from ? dateFrom : dateTo;
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH and the picker both count months from 0, so values pass through
        // unchanged; Calendar.DATE is the day of the month.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() zeroes every field before set, so the result is midnight local time on
                // the picked day. Picking day 5 of month index 2 yields 5 March at 00:00:00.000.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (from) {
                    dateFrom = picked.getTime();
                } else {
                    dateTo = picked.getTime();
                }
                updateUI();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a missing result Intent leaves every filter as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 620: issue type chooser, 610: location chooser
        if (requestCode == 620) {
            // Both choosers answer under the same two extra keys. If a chooser omits one, that
            // field becomes null.
            issueTypeIds = data.getLongArrayExtra("org.zalvelix.EXTRA_IDS");
            issueTypesDescription = data.getStringExtra("org.zalvelix.EXTRA_RESULT_DESCRIPTION");
        } else if (requestCode == 610) {
            locationIds = data.getLongArrayExtra("org.zalvelix.EXTRA_IDS");
            locationsDescription = data.getStringExtra("org.zalvelix.EXTRA_RESULT_DESCRIPTION");
        }
        // Runs for any OK result that has data, even one with an unknown request code, where it
        // just repaints unchanged fields.
        updateUI();
    }
}
