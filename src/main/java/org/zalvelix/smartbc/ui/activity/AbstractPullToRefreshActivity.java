/*
 * Ties a pull-to-refresh layout, a hint label and a progress bar to a server load cycle run by
 * subclasses. A pull gesture calls onRefresh, which shows the spinner, clears the hint and calls
 * tryToObtainDataFromSrv. That method checks connectivity for forced loads, disables the gesture,
 * shows the progress bar only on a first load, and delegates to the subclass's obtainDataFromSrv.
 * The subclass reports back through onPostObtainDataFromSrvExecute, which sends cancellation,
 * errors and success into onStopRefresh to restore the UI. The layout is looked up only after
 * super.onCreate returns, so refresh methods must not run before then.
 */
package org.zalvelix.smartbc.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.zalvelix.common.utils.Assert;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.ui.widget.PullToRefreshLayout;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

abstract class AbstractPullToRefreshActivity extends AbstractActivity implements PullToRefreshLayout.RefreshListener {

	/**
	 * Gates both onRefresh and onStartRefresh. updateLoadingProgressState disables the layout
	 * without touching this flag, so onStopRefresh can restore the earlier enabled state from it.
	 */
	private boolean isRefreshEnabled = true;

	protected TextView screenHintView;
	private PullToRefreshLayout pullToRefreshView;
	private View             progressBarView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPullToRefresh();
	}

	@Override
	protected void initUI() {
		super.initUI();

		screenHintView = (TextView) findViewById(R.id.screen_hint_label);
		progressBarView = findViewById(ru.sbcs.prodom.R.id.progress_bar);
	}

	protected void setScreenHint(final int stringResId) {
		// A zero or negative id is asserted against. The String overload below has no such check.
		Assert.True(stringResId > 0, "String resource id should be specified");
		// The hint appears only while hasData() is false. Once data exists, the text is cleared
		// and the label is gone.
		screenHintView.setText(hasData() ? null : getString(stringResId));
		screenHintView.setVisibility(hasData() ? View.GONE : View.VISIBLE);
	}

	protected void setScreenHint(final String text) {
		screenHintView.setText(hasData() ? null : text);
		screenHintView.setVisibility(hasData() ? View.GONE : View.VISIBLE);
	}

	protected void initPullToRefresh() {
		pullToRefreshView = (PullToRefreshLayout) findViewById(ru.sbcs.prodom.R.id.pull_to_refresh);

		pullToRefreshView.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		if (isRefreshEnabled) {
			onStartRefresh();
			tryToObtainDataFromSrv(true);
		}
	}

	public void onStartRefresh() {
		if (isRefreshEnabled) {
			setRefreshing(true);
			// The cast selects the String overload, which avoids the positive-id assertion. With
			// no data, this leaves an empty but visible label.
			setScreenHint((String) null);
		}
	}

	public void onStopRefresh() {
		onStopRefresh(ru.sbcs.prodom.R.string.no_data_pull_to_refresh);
	}

	protected void onStopRefresh(final int screenHintStringResId) {
		setRefreshing(false);
		// Undoes the setEnabled(false) done in updateLoadingProgressState, unless refreshing was
		// switched off on purpose.
		enableRefreshing(isRefreshEnabled);
		setScreenHint(screenHintStringResId);
		progressBarView.setVisibility(View.GONE);
		DialogUtils.dismissProgress(this, progressDialog);
	}

	public void onNoInternetConnection() {
		onStopRefresh(ru.sbcs.prodom.R.string.error_no_internet_try_again_later);
		// With data already on screen, the hint stays hidden, so the no-internet notice goes to a
		// toast instead.
		if (hasData()) {
			Toast.makeText(getApplicationContext(), ru.sbcs.prodom.R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
		}
	}

	protected void setRefreshing(final boolean isRefreshing) {
		pullToRefreshView.setRefreshing(isRefreshing);
	}

	protected boolean isRefreshing() {
		return pullToRefreshView.isRefreshing();
	}

	protected void enableRefreshing(final boolean enable) {
		isRefreshEnabled = enable;
		pullToRefreshView.setEnabled(enable);
	}

	protected abstract boolean hasData();

	protected abstract void obtainDataFromSrv(final boolean isForceSynch);

	private void updateLoadingProgressState() {
		pullToRefreshView.setEnabled(false);
		// Example: on a first load with no pull spinner and no data, both tests are false and the
		// bar shows. On a pull refresh, isRefreshing() is true and the bar stays hidden.
		progressBarView.setVisibility(isRefreshing() || hasData() ? View.GONE : View.VISIBLE);
	}

	protected void tryToObtainDataFromSrv(final boolean isForceSync) {
		// Non-forced loads skip the connectivity check. A forced load while offline never reaches
		// the subclass.
		if (!isForceSync || hasInternetConnection()) {
			updateLoadingProgressState();
			obtainDataFromSrv(isForceSync);
		} else {
			onNoInternetConnection();
		}
	}

	protected void onPostObtainDataFromSrvExecute(final AsyncTask task,
												  final Object data,
												  final Exception exception) {
		if (!interruptedOnPostObtainDataFromSrvExecute(task, exception)) {
			onObtainDataFromSrvSucceeded(data);
		}
	}

	protected boolean interruptedOnPostObtainDataFromSrvExecute(final AsyncTask task, final Exception exception) {
		// A null task is allowed, in which case only isFinishing() is checked. Returning true
		// keeps the success handler from running.
		if (isFinishing() || (task != null && task.isCancelled())) {
			onStopRefresh();
			return true;
		}
		if (exception != null) {
			// onNoInternetConnection already calls onStopRefresh, so only the other branch needs
			// it explicitly.
			if (exception instanceof NoInternetError) {
				onNoInternetConnection();
			} else {
				DialogUtils.showException(this, exception);
				onStopRefresh();
			}
			return true;
		}
		return false;
	}

	/**
	 * Overrides that skip this call leave the spinner running and the layout disabled.
	 */
	protected void onObtainDataFromSrvSucceeded(final Object data) {
		onStopRefresh();
	}
}
