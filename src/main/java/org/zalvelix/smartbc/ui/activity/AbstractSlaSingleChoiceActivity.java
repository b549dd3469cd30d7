/*
 * Lets the user pick one SLA for an issue and enter a mandatory comment. onCreate injects
 * dependencies and builds the result callback before super.onCreate, then turns pull-to-refresh
 * off. obtainDataFromSrv submits the SLA use case, and GetSlasHandlerCallback passes the result or
 * error into the base class's onPostObtainDataFromSrvExecute. The apply button validates the
 * comment and then the selection. finishWithResult returns the issue id, the chosen SLA id, the
 * implicit flag and the trimmed comment.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.model.Sla;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;
import org.zalvelix.smartbc.util.StringUtils;

public abstract class AbstractSlaSingleChoiceActivity extends AbstractSingleChooserActivity<Sla> {

	@Inject UseCaseExecutor                   useCaseExecutor;
	@Inject Provider<GetIssueSlaUseCase>      getIssueSlaUseCaseProvider;

	GetSlasHandlerCallback getSlasHandlerCallback;

	TextView                          applyBtn;
	private EditText                  commentView;
	private long                      issueIdFromExtra;
	private boolean                   implicitFromExtra;

	@Override
	protected void finishWithResult() {
		Intent intent = new Intent();

		intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueIdFromExtra);
		// The first entry of ids is taken as the chosen SLA. This is reached only after
		// isValidSlaType has found ids not null.
		intent.putExtra("org.zalvelix.EXTRA_SLA_ID", ids[0]);
		intent.putExtra("org.zalvelix.EXTRA_IMPLICIT", implicitFromExtra);
		intent.putExtra("org.zalvelix.EXTRA_ISSUE_COMMENT", commentView.getText().toString().trim());
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	protected void processExtraDataFromIntent() {
		super.processExtraDataFromIntent();

		// Defaults to -1 when the extra is absent. The value is handed back unchanged in the
		// result.
		issueIdFromExtra = getIntent().getLongExtra("org.zalvelix.EXTRA_ISSUE_ID", -1);
		implicitFromExtra = getIntent().getBooleanExtra("org.zalvelix.EXTRA_IMPLICIT", false);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		App.getUserComponent().inject(this);

		// Created before super.onCreate, so the callback exists before any base-class setup runs.
		getSlasHandlerCallback = new GetSlasHandlerCallback();
		super.onCreate(savedInstanceState);
		// Has to follow super.onCreate, because the base class finds the pull-to-refresh layout
		// there. With the flag false, onRefresh does nothing and onStopRefresh keeps the gesture
		// disabled.
		enableRefreshing(false);
	}

	@Override
	protected void initUI() {
		super.initUI();

		contentView = (ViewGroup) findViewById(R.id.content);
		commentView = (EditText) findViewById(R.id.comment_edit_text);

		applyBtn = (TextView) findViewById(ru.sbcs.prodom.R.id.apply_button);
		applyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				isChanged();
				if (isValidFields()) {
					finishWithResult();
				}
			}
		});
	}

	private class GetSlasHandlerCallback implements WeakSmbcHandlerCallback<List<Sla>> {

		@Override
		public void onRequestError(final Exception exception) {
			// A null task means the interruption check looks only at isFinishing().
			onPostObtainDataFromSrvExecute(null, null, exception);
		}

		@Override
		public void onRequestCompleted(final List<Sla> data) {
			onPostObtainDataFromSrvExecute(null, data, null);
		}
	}

	@Override
	protected String getItemDescription(final Sla sla) {
		return sla.getName();
	}

	private void setErrorToView(final EditText view, final int errorStringResId) {
		view.setError(getString(errorStringResId));
		view.requestFocus();
	}

	@Override
	protected void obtainDataFromSrv(final boolean isForceSync) {
		Log.d("Obtaining sla list data from srv");
		// isForceSync is not passed on, so every load submits the same request.
		useCaseExecutor.submit(getIssueSlaUseCaseProvider.get(),
				new GetIssueSlaUseCase.RequestValues(20, 0),
				new WeakSmbcHandler(getSlasHandlerCallback));
	}

	private boolean isValidFields() {
		// The comment is checked first. If it is empty, short-circuiting skips the SLA check and
		// its toast.
		return isValidComment() && isValidSlaType();
	}

	private boolean isValidComment() {
		// Clears any earlier error, so a corrected field loses its marker.
		commentView.setError(null);
		// A comment made only of whitespace counts as empty after trim.
		if (StringUtils.isEmpty(commentView.getText().toString().trim())) {
			Log.d("Interrupted applying chosen issue sla: Comment is empty");
			setErrorToView(commentView, ru.sbcs.prodom.R.string.error_field_mandatory);
			return false;
		}
		return true;
	}

	private boolean isValidSlaType() {
		if (ids == null) {
			Log.d("Interrupted applying chosen issue sla: Sla not chosen");
			Toast.makeText(getApplicationContext(), ru.sbcs.prodom.R.string.toast_no_issue_sla_type, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(ru.sbcs.prodom.R.layout.activity_issue_update_sla);
	}
}
