/*
 * Runs the screen flow for creating a new issue, using the location, action and optional issue
 * type passed in the launching intent. Either a preselected type opens the field form directly, or
 * a type picker fragment is shown. Picker fragments call back here to read and cache the issue
 * type tree and to open deeper subtype levels. Each screen is pushed on the fragment back stack,
 * so back walks up the levels and finishes the activity once the stack is empty. After an issue is
 * created, a dialog is shown, and cancelling it returns RESULT_OK to the caller.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.model.Activity;
import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueType;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.dialogs.CircularDialog;
import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.UIUtils;

import ru.sbcs.prodom.R;

public class NewIssueActivity extends AbstractActivity implements IssueTypeFragment.IssueTypeCallbacks,
        NewIssueFragment.IssueCreationCallbacks {
    private Location location;
    private List<IssueType> issueTypes;

    @Inject
    Analytics analytics;
    private Activity activity;
    private IssueType issueTypeExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so analytics is already assigned while the base
        // class sets up.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // On recreation with fragments already on the back stack, the restored fragments are kept
        // and no new screen is added, which would otherwise stack a duplicate.
        if (savedInstanceState != null && getSupportFragmentManager().getBackStackEntryCount() > 0) return;

        // With an empty parent name the location path becomes the title; otherwise the parent name
        // is the title and the path is the subtitle.
        if (location != null) {
            if (location.getParentName().isEmpty()) {
                setTitle(getLocationSubTitle());
                setSubtitle(null);
            } else {
                setTitle(location.getParentName());
                setSubtitle(getLocationSubTitle());
            }
        }

        // A type from the intent skips the picker and opens the field form directly, treated as
        // not a checklist.
        if (issueTypeExtra != null) {
            onSubIssueTypesAbsence(issueTypeExtra, false);
        } else {
            // The first picker level also goes on the back stack, so pressing back on it empties
            // the stack and onBackPressed finishes the activity.
            final IssueTypeFragment fragment = IssueTypeFragment.createInstance(location, activity);
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero entries means the first screen was just popped, so the activity ends instead of
        // showing an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            analytics.track("issue_types_up_click");
            finish();
        }
    }

    /**
     * Joins the parent names after the first one with the location name, e.g. parents [A, B, C]
     * and name D give "B, C, D"; fewer than two parents give just the name, and no location gives
     * null.
     */
    public String getLocationSubTitle() {
        if (location == null) {
            return null;
        }
        List<String> parentNames = location.getParentNames();

        if (parentNames == null || parentNames.size() < 2) return location.getName();
        String parentNamesName = "";
        for (int i = 1; i < parentNames.size(); i++) {
            parentNamesName += parentNames.get(i) + ", ";
        }
        return parentNamesName + location.getName();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_issue_new);
    }

    public static void startNewIssue(android.app.Activity activity, int requestCode, Location location, Activity issueAction) {
        Intent intent = new Intent(activity, NewIssueActivity.class);
        if (location != null) {
            intent.putExtra("org.zalvelix.EXTRA_LOCATION", location);
        }
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ACTION", issueAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The cast selects the Parcelable overload of putExtra.
     */
    public static void startNewIssue(android.app.Activity activity, int requestCode, Location location, IssueType issueType) {
        Intent intent = new Intent(activity, NewIssueActivity.class);
        if (location != null) {
            intent.putExtra("org.zalvelix.EXTRA_LOCATION", location);
        }
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_TYPE", (Parcelable) issueType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void processExtraDataFromIntent() {
        Intent intent = getIntent();
        // Any absent extra leaves its field null.
        location = intent.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        activity = intent.getParcelableExtra("org.zalvelix.EXTRA_ISSUE_ACTION");
        issueTypeExtra = intent.getParcelableExtra("org.zalvelix.EXTRA_ISSUE_TYPE");
    }

    /**
     * Depth-first search of the type tree for the node whose id equals parentId, returning that
     * node's subtypes. For example, id 7 nested under root 1 is found by recursing into 1's
     * subtypes. Null is returned for a null or empty list or when no node matches.
     */
    private List<IssueType> getIssueTypesFrom(List<IssueType> issueTypes, long parentId) {
        if (issueTypes == null || issueTypes.isEmpty()) return null;
        for (IssueType issueType : issueTypes) {
            if (parentId == issueType.getId()) {
                return issueType.getSubTypes();
            } else if (issueType.hasSubTypes()) {
                List<IssueType> issueTypesResult = getIssueTypesFrom(issueType.getSubTypes(), parentId);
                if (issueTypesResult != null && !issueTypes.isEmpty()) {
                    return issueTypesResult;
                }
            }
        }
        return null;
    }

    @Override
    public List<IssueType> getIssueTypesBy(IssueType parentIssueType) {
        // A null parent means the top level, so the whole cached list is returned.
        if (parentIssueType == null) {
            return issueTypes;
        }
        return getIssueTypesFrom(issueTypes, parentIssueType.getId());
    }

    @Override
    public boolean needToUpdateIssueTypes() {
        // An empty list counts as not yet loaded.
        return issueTypes == null || issueTypes.isEmpty();
    }

    @Override
    public void onIssueTypesUpdated(List<IssueType> issueTypes) {
        // Caching the list here lets every picker level look up subtypes from the same tree.
        this.issueTypes = issueTypes;
    }

    @Override
    public void onSubIssueTypeSelected(IssueType issueType) {
        // Replacing and pushing lets back return to the previous level; commitAllowingStateLoss
        // lets the commit run even after state was saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.content_frame,
                        IssueTypeFragment.createInstance(issueType, location.getId(), activity)
                )
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSubIssueTypesAbsence(IssueType issueType, boolean isChecklist) {
        // If a required attribute for the NEW action is one the app does not know, the form cannot
        // be built and an upgrade prompt is shown instead.
        if (canRequiredFieldsBeRendered(issueType)) {
            getSupportFragmentManager().beginTransaction().replace(
                R.id.content_frame,
                NewIssueFragment.createInstance(location, issueType, activity),
                    "org.zalvelix.fragment.tags.FIELDS_FRAGMENT"
            ).addToBackStack(null).commitAllowingStateLoss();
        } else {
            DialogUtils.showUpgradeDialog(this, R.string.dialog_upgrade_text);
        }
    }

    boolean canRequiredFieldsBeRendered(IssueType issueType){
        // A type without an attribute list counts as renderable.
        if (issueType.getAttributes() != null) {
            return !Issue.hasUnknownRequiredAttribute(
                    issueType.getAttributes(),
                    IssueTypeAttribute.Action.ActionType.NEW);
        }
        return true;
    }

    @Override
    public void onIssueCreationCompleted(Issue issue) {
        // The result is set and the activity closed only when this dialog is cancelled.
        CircularDialog dialog = new CircularDialog(this, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                NewIssueActivity.this.setResult(android.app.Activity.RESULT_OK);
                finish();
            }
        });
        // Checklist types get review wording; other types get an SLA message that changes
        // depending on whether "_desired_date" has a value.
        if (issue.getIssueType().isChecklist()) {
            dialog.setTitle(R.string.dialog_txt_issue_send_to_review_title);
            dialog.setMessage(R.string.dialog_txt_issue_send_to_review_message);
        } else {
            dialog.setTitle(R.string.title_issue_sent);
            dialog.setMessage(UIUtils.formatSlaDescription(this, issue.getIssueType().getSla(),
                    issue.hasValueForAttributeWithName("_desired_date")));
        }
        dialog.show();
    }

    @Override
    public void onCompleteWithoutCreation() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }
}
