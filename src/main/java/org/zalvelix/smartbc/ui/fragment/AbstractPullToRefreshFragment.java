/*
 * Drives a pull-to-refresh screen. A refresh gesture or a call to tryToObtainDataFromSrv checks
 * connectivity, shows the loading state and hands off to the subclass's obtainDataFromSrv. The
 * success callback or onNoInternetConnection then ends in onStopRefresh, which hides the spinner,
 * progress bar and progress dialog. The empty-screen hint (text, optional layout and image) is
 * shown only while the abstract hasData reports nothing to display. The hint and progress-bar
 * views come from initUI, so methods that touch them need it to have run first.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.zalvelix.common.utils.Assert;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.ui.widget.PullToRefreshLayout;
import org.zalvelix.smartbc.util.DialogUtils;

public abstract class AbstractPullToRefreshFragment extends AbstractFragment implements PullToRefreshLayout.RefreshListener {

	/* Fields */
	/* UI elements */
	protected TextView screenHintText;
	protected ViewGroup screenHintLayout;
	protected ImageView screenHintImage;

	private PullToRefreshLayout pullToRefreshView;
	private View progressBarView;
	
	/* Methods */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs before the superclass call so the refresh layout and its listener are in place by
		// the time super.onActivityCreated runs; getView() must already be non-null here.
		initPullToRefresh();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		
		screenHintText = (TextView) getView().findViewById(R.id.screen_hint_label);
		screenHintLayout = (ViewGroup) getView().findViewById(R.id.screen_hint_layout);
		screenHintImage = (ImageView) getView().findViewById(R.id.screen_hint_image);
		progressBarView = getView().findViewById(ru.sbcs.prodom.R.id.progress_bar);
	}
	
	/**
	 * Convenience overload for a hint with no image. It is skipped when the fragment is detached,
	 * and a zero or negative id fails the assertion instead of loading a resource.
	 */
	protected void setScreenHint(int screenHintId) {
		if (!isAdded()) {
			return;
		}
		
		Assert.True(screenHintId > 0, "String resource id should be specified");
		setScreenHint(getString(screenHintId), 0);
	}
	
	protected void setScreenHint(String screenHint, int screenHintImageId) {
		if (!isAdded()) {
			return;
		}
		
		// Requesting a hint while hasData() is true still clears and hides it, so callers can ask
		// for a hint unconditionally; a null hint with no data leaves an empty but visible label.
		screenHintText.setText(hasData() ? null : screenHint);
		screenHintText.setVisibility(hasData() ? View.GONE : View.VISIBLE);
		
		// The layout and image are optional in the inflated view, so both are null-checked; the
		// text view is not checked and must exist.
		if (screenHintLayout != null) {
			screenHintLayout.setVisibility(hasData() ? View.GONE : View.VISIBLE);	
		}
		
		if (screenHintImage != null) {
			// An image id of 0 means no image, which is what onStartRefresh and the text-only
			// overloads pass.
			if ((screenHintImageId > 0) && hasData() == false) {
				screenHintImage.setImageResource(screenHintImageId);
				screenHintImage.setVisibility(View.VISIBLE);
			}
			else {
				screenHintImage.setVisibility(View.GONE);
			}
		}
	}

	protected void initPullToRefresh() {
		pullToRefreshView = (PullToRefreshLayout) getView().findViewById(ru.sbcs.prodom.R.id.pull_to_refresh);
		pullToRefreshView.setOnRefreshListener(this);
	}
	
	@Override
	public void onRefresh() {
		// Both guards stop a refresh gesture that arrives after detach, or while the UI cannot be
		// touched, from starting a request.
		if (isAdded() && isUiSafe()) {
			onStartRefresh();
			tryToObtainDataFromSrv(true);
		}
	}
	
	public void onStartRefresh() {
		if (isAdded() && isUiSafe()) {
			setRefreshing(true);
			// Clears the hint while loading: with data present it stays hidden, and without data
			// the label is emptied.
			setScreenHint(null, 0);
		}
	}
	
	/**
	 * The default stop offers the generic no-data hint, which only appears if hasData() is false
	 * at that point.
	 */
	public void onStopRefresh() {
		onStopRefresh(ru.sbcs.prodom.R.string.no_data_pull_to_refresh);
	}
	
	protected void onStopRefresh(int screenHintId) {
		onStopRefresh(screenHintId, 0);
	}
	
	protected void onStopRefresh(int screenHintId, int screenHintImageId) {
		onStopRefresh(getString(screenHintId), screenHintImageId);
	}
	
	/**
	 * Every refresh path ends here. It turns off the spinner, updates the hint, hides the progress
	 * bar and dismisses the inherited progressDialog. When the fragment is detached or UI-unsafe
	 * it does nothing, so a late callback leaves the UI alone.
	 */
	protected void onStopRefresh(String screenHint, int screenHintImageId) {
		if (isAdded() && isUiSafe()) {
			setRefreshing(false);
			setScreenHint(screenHint, screenHintImageId);
			progressBarView.setVisibility(View.GONE);
			DialogUtils.dismissProgress(getContext(), progressDialog);
		}
	}
	
	/**
	 * With no data, the error text becomes the screen hint; with data present the hint is hidden,
	 * so the toast is the only feedback.
	 */
	public void onNoInternetConnection() {
		onStopRefresh(ru.sbcs.prodom.R.string.error_no_internet_try_again_later);
		
		if (hasData() == true) {
			Toast.makeText(getActivity().getApplicationContext(), ru.sbcs.prodom.R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void setRefreshing(boolean refreshing) {
		pullToRefreshView.setRefreshing(refreshing);
	}
	
	protected boolean isRefreshing() {
		return pullToRefreshView.isRefreshing();
	}
	
	protected abstract boolean hasData();
	
	/**
	 * Disables the pull gesture during a load. The centered progress bar shows only when the pull
	 * spinner is off, so a pull refresh (which starts the spinner first) shows one indicator while
	 * a programmatic load shows the bar.
	 */
	protected void updateLoadingProgressState() {
		setScreenHint(null, 0);
		pullToRefreshView.setEnabled(false);
		progressBarView.setVisibility(isRefreshing() ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Entry point for a full, non-paged load; when checkInternet is false the connectivity check
	 * is skipped and the load goes straight to the subclass.
	 */
	protected void tryToObtainDataFromSrv(boolean checkInternet) {
		if (checkInternet && hasInternetConnection() == false) {
			onNoInternetConnection();
			return;
		}
		
		updateLoadingProgressState();
		obtainDataFromSrv(checkInternet);
	}
	
	@Override
	protected void onObtainDataFromSrvSucceeded(Object rs) {
		onStopRefresh();
	}
	
	protected abstract void obtainDataFromSrv(boolean checkInternet);
}
