/*
 * Issue screen whose fields allow UPDATE and CLOSE, and which sends the issue to a reviewer by
 * posting a close request. tryToTransferIssueToReviewer first sets a photo-upload callback. It
 * then checks the fields for CLOSE, asks the user to confirm, applies the CLOSE rules, and only
 * after that calls transferIssueToReviewer. That method clears the callback and collects the
 * attribute values. It adds a location only for some account roles, shows progress and posts the
 * request. The inherited transferIssueHandlerCallback handles the reply.
 */
package org.zalvelix.smartbc.issue.inbox;

import android.location.Location;

import java.util.HashMap;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.issue.IssueTypeAttribute;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public class InboxIssueActivity extends _IssueActivity {

	@Override
	protected void defineAvailableActionsOnFields() {
		availableActions.add(IssueTypeAttribute.Action.ActionType.UPDATE);
		availableActions.add(IssueTypeAttribute.Action.ActionType.CLOSE);
	}

	@Override
	protected void tryToTransferIssueToReviewer() {

		final IssueTypeAttribute.Action.ActionType action = IssueTypeAttribute.Action.ActionType.CLOSE;
		// Set before validation, so a call with true restarts the whole transfer from the
		// beginning. A false result does nothing.
		photoUploadCallback = new CallbackHandler<Boolean>() {
			@Override
			public void callback(Boolean uploadResult) {
				if (uploadResult) {
					tryToTransferIssueToReviewer();
				}
			}
		};

		if (isFieldsValidFor(action)) {
			// The confirmation text differs for tasks and for checklists.
			tryToDoSomeAction(
					getString(issue.getIssueType().isTask() ? R.string.dialog_txt_issue_transfer_on_review : R.string.dialog_txt_checklist_transfer_on_review),
					getString(R.string.issue_close_yes),
					getString(R.string.issue_close_not),
					new org.zalvelix.common.interfaces.Callback() {
						@Override
						public void callback() {
							// The transfer runs only from the rules manager's completion Runnable,
							// after the CLOSE rules have been applied.
							issueRulesManager.applyRulesForActionType(issue.getIssueType(), action, presenter.getFields(), issueMode, new Runnable() {
								@Override
								public void run() {
									transferIssueToReviewer();
								}
							});
						}
					}, null);
		}
	}

	@Override
	protected void transferIssueToReviewer() {
		// Cleared so that a later upload result cannot restart a transfer that is already being
		// posted.
		photoUploadCallback = null;
		HashMap attributeKeyValuePairs = presenter.retrieveKeyValuePairs(issue.getAttributes());

		// The last known location is sent only for an authorized account that is executive or
		// responsible. Otherwise null is posted.
		Location location = (account.isAuthorized() && (account.isExecutive() || account.isResponsible()))
				? geoLocationApi.getLastLocation()
				: null;

		Log.i("Transfer issue to reviewer: issueId=" + issue.getId() + "; attributes='" + attributeKeyValuePairs
				+ "' geoLocation=" + location);

		progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));

		issueInteractor.postCloseIssue(
				issueId,
				attributeKeyValuePairs,
				location,
				new WeakSmbcHandler<>(transferIssueHandlerCallback));
	}
}
