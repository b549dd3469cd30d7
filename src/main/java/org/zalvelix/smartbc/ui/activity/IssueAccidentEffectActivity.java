/*
 * Opens a single-choice screen for one issue, passing the issue id and an implicit-call flag as
 * intent extras, and relabels the inherited apply button with the issue-create text.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.sbcs.prodom.R;

public class IssueAccidentEffectActivity extends AbstractSlaSingleChoiceActivity {
    public static void launch(Activity activity, long issueId, boolean implicitCall) {
        Intent intent = new Intent(activity, IssueAccidentEffectActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_IMPLICIT", implicitCall);
        // The caller gets the outcome in its own onActivityResult under request code 500.
        activity.startActivityForResult(intent, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBtn.setText(R.string.issue_create);
    }
}
