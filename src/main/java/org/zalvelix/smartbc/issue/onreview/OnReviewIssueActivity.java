/*
 * Issue review screen with two modes, chosen by issue type. Tasks behave like the base activity
 * and use the UPDATE and CLOSE actions. Checklists build ReviewField items instead and send each
 * answer to the server as soon as it changes. They also keep a review button whose label and
 * confirmation text depend on how many visible answers are false. Confirming that button posts the
 * whole checklist with its attributes and an optional location, and a successful reply finishes
 * the screen with result 301. Both server callbacks are created in onCreate and wrapped in a new
 * WeakSmbcHandler for each request.
 */
package org.zalvelix.smartbc.issue.onreview;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.zalvelix.common.model.issue.Issue;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.field.Field;
import org.zalvelix.smartbc.field.IFieldValueChangeListener;
import org.zalvelix.smartbc.field.ReviewField;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public class OnReviewIssueActivity extends _IssueActivity {

	private ApplyCheckListHandlerCallback applyCheckListHandlerCallback;
	private PutCheckListHandlerCallback putCheckListHandlerCallback;
	/**
	 * Filled only for checklist issues. It is cleared before each refill so recreated fields are
	 * not added twice.
	 */
	private final List<ReviewField> reviewFields = new ArrayList<>();
	/**
	 * Becomes true after the first button setup, so later displays skip that setup and leave
	 * button updates to the value listeners.
	 */
	private boolean applyCheckListBtnEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injected before super.onCreate, so the base setup already sees the injected members.
		prepareActivityComponent().inject(this);

		super.onCreate(savedInstanceState);
		applyCheckListHandlerCallback = new ApplyCheckListHandlerCallback();
		putCheckListHandlerCallback = new PutCheckListHandlerCallback();
	}

	@Override
	public void onBackPressed() {
		// Tasks use the base back handling. Checklists, and a screen with no issue loaded yet,
		// simply finish.
		if (issue != null && issue.getIssueType().isTask()) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	protected void tryToUpdateIssue() {
		if (issue.getIssueType().isTask()) {
			super.tryToUpdateIssue();
		}
	}

	@Override
	protected boolean needToUpdateIssue() {
		// With no issue loaded there is nothing to update. Checklists never use the base update,
		// because their answers are sent field by field.
		if (issue == null) {
			return false;
		}

		if (issue.getIssueType().isTask()) {
			return super.needToUpdateIssue();
		}

		return false;
	}

	@Override
	protected void defineAvailableActionsOnFields() {
		// An issue type that is neither task nor checklist gets no actions.
		if (issue.getIssueType().isTask()) {
			defineTaskAvailableActionsOnFields();
		} else if (issue.getIssueType().isChecklist()) {
			defineCheckListAvailableActionsOnFields();
		}
	}

	@Override
	protected void createFields() {
		if (issue.getIssueType().isTask()) {
			super.createFields();
		} else if (issue.getIssueType().isChecklist()) {
			reviewFields.clear();
			reviewFields.addAll(createCheckListFields());
		}
	}

	@Override
	protected void displayFields() {
		super.displayFields();
		if (!applyCheckListBtnEnabled) {
			updateCheckListReviewButtonState();
		}

		// Adds a value listener to every checklist field each time the fields are displayed.
		setUpValueChangeListenerToCheckListReviewFields(reviewFields);
	}

	private void defineTaskAvailableActionsOnFields() {
		availableActions.add(IssueTypeAttribute.Action.ActionType.UPDATE);
		availableActions.add(IssueTypeAttribute.Action.ActionType.CLOSE);
	}

	private void defineCheckListAvailableActionsOnFields() {
		availableActions.add(IssueTypeAttribute.Action.ActionType.REVIEW);
	}

	private int getNotAcceptedFieldsCount() {
		int fieldsCount = 0;
		for (ReviewField field : reviewFields) {
			// Counts only visible answered fields whose value is false, and ignores unanswered
			// ones. For example, visible answers true, false and none give 1.
			if (field.isVisible() && field.hasValue() && !field.getValue()) {
				fieldsCount++;
			}
		}
		return fieldsCount;
	}

	private void setUpValueChangeListenerToCheckListReviewFields(List<ReviewField> fields) {
		for (ReviewField field : fields) {
			field.addValueChangeListener(new IFieldValueChangeListener() {
				@Override
				public void onFieldValueChanged(Field field, Object value) {
					// update check list review button text
					updateCheckListReviewButtonState();

					// Each change is sent to the server at once, then the button label and dialog
					// are recalculated.
					sendCheckListReviewFieldState(field.getKey(), (Boolean) field.getValue());
				}
			});
		}
	}

	private void sendCheckListReviewFieldState(String fieldKey, boolean fieldValue) {
		issueInteractor.putChecklistValue(issueId, fieldKey, fieldValue, new WeakSmbcHandler<>(putCheckListHandlerCallback));
	}

	private void updateCheckListReviewButtonState() {
		int notAcceptedCount = getNotAcceptedFieldsCount();

		int dialogTitleResId;
		String dialogTxt;
		int dialogOkResId;
		// A count of 0 gives the full-review texts. Otherwise a plural message is used, where the
		// count both picks the plural form and fills the text. For example, 2 gives the form for 2
		// with 2 inserted.
		int titleResId = (notAcceptedCount == 0 ? R.string.issue_checklist_review_full : R.string.issue_checklist_review_not_full);

		if (notAcceptedCount == 0) {
			dialogTitleResId = R.string.dialog_txt_review_full;
			dialogTxt = getString(dialogTitleResId);
			dialogOkResId = R.string.dialog_txt_review_full_yes;
		} else {
			dialogTitleResId = R.plurals.review_not_full_plurals;
			dialogTxt = getResources().getQuantityString(dialogTitleResId, notAcceptedCount, notAcceptedCount);
			dialogOkResId = R.string.dialog_txt_review_not_full_yes;
		}

		final org.zalvelix.common.interfaces.Callback applyCheckListCallback = new org.zalvelix.common.interfaces.Callback() {
			@Override
			public void callback() {
				applyCheckList();
			}
		};

		checkListReviewButton.setText(getString(titleResId));
		// Final copies so the click listener below can capture them.
		final String dialogTitleResIdVal = dialogTxt;
		final int dialogOkResIdVal = dialogOkResId;

		checkListReviewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The confirmation is shown only when the fields are valid for both UPDATE and
				// REVIEW.
				if (OnReviewIssueActivity.this.isFieldsValidFor(IssueTypeAttribute.Action.ActionType.UPDATE)
						&& OnReviewIssueActivity.this.isFieldsValidFor(IssueTypeAttribute.Action.ActionType.REVIEW)) {

					tryToDoSomeAction(dialogTitleResIdVal,
							getString(dialogOkResIdVal),
							getString(R.string.dialog_txt_review_full_no),
							applyCheckListCallback,
							null);
				}
			}
		});

		applyCheckListBtnEnabled = true;
	}

	@Override
	protected void tryToConfirmIssueExecution() {
		// Confirming execution is passed on to the base close flow with false.
		super.tryToCloseIssue(false);
	}

	private void applyCheckList() {
		HashMap attributeKeyValuePairs = presenter.retrieveKeyValuePairs(issue.getAttributes());
		// Same location rule as elsewhere: only an authorized executive or responsible account
		// sends its last location.
		Location location = (account.isAuthorized() && (account.isExecutive() || account.isResponsible()))
				? geoLocationApi.getLastLocation()
				: null;

		Log.i("Apply checkList : issueId=" + issue.getId() + "; attributes='" + attributeKeyValuePairs
				+ "' geoLocation=" + location);

		progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
		issueInteractor.postApplyCheckList(issueId, attributeKeyValuePairs, location, new WeakSmbcHandler<>(applyCheckListHandlerCallback));
	}

	/**
	 * Both outcomes go through onPostObtainDataFromSrvExecute. Success also finishes the screen
	 * with result code 301.
	 */
	private class ApplyCheckListHandlerCallback implements WeakSmbcHandlerCallback<Issue> {
		@Override
		public void onRequestError(Exception result) {
			onPostObtainDataFromSrvExecute(null, null, result);
		}

		@Override
		public void onRequestCompleted(Issue updatedIssue) {
			onPostObtainDataFromSrvExecute(null, updatedIssue, null);
			finishWithResult(301);
		}
	}

	/**
	 * A successful single-answer save needs no action. A failure is logged and then reported
	 * through the shared handler.
	 */
	private class PutCheckListHandlerCallback implements WeakSmbcHandlerCallback<Unit> {
		@Override
		public void onRequestError(Exception result) {
			Log.ec("Put checklist request failed", result);
			onPostObtainDataFromSrvExecute(null, null, result);
		}

		@Override
		public void onRequestCompleted(Unit v) {
		}
	}
}
