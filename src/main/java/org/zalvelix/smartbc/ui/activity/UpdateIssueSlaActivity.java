/*
 * Activity that changes an issue's SLA by reusing the inherited single-choice SLA screen with a
 * different button label.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.sbcs.prodom.R;

public class UpdateIssueSlaActivity extends AbstractSlaSingleChoiceActivity {

    public static void launch(Activity activity, long issueId, long slaId) {
        Intent intent = new Intent(activity, UpdateIssueSlaActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_SLA_ID", slaId);
        // The current SLA id also goes in as a one-element id array; the result comes back under
        // request code 900.
        intent.putExtra("org.zalvelix.EXTRA_IDS", new long[]{slaId});
        activity.startActivityForResult(intent, 900);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the inherited applyBtn has been set up before it is
        // relabelled.
        applyBtn.setText(R.string.btn_change);
    }
}
