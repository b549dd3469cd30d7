/*
 * Base fragment that gives subclasses a UI-state check, snackbar helpers that do nothing when the
 * UI is unusable, the per-user dependency component and a back-press hook.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.fragment.component.FragmentComponent;
import org.zalvelix.smartbc.util.AndroidUtils;

public abstract class AbstractSmbcFragment extends Fragment {

	public boolean isUiSafe() {
		return AndroidUtils.isUiSafe(this);
	}
	
	public void showSnackbar(String text) {
		// Text-only snackbar with no action, passing length -1 on unchanged.
		showSnackbar(text, null, null, -1);
	}
	
	public void showSnackbar(String text, String actionText, View.OnClickListener actionListener, int length) {
		if (AndroidUtils.isUiSafe(this)) {
			AndroidUtils.showSnackbar(getActivity(), text, actionText, actionListener, length);
		}
	}
	
	public void showSnackbar(int textResId, int actionTextResId, View.OnClickListener actionListener, int length) {
		showSnackbar(getString(textResId), getString(actionTextResId), actionListener, length);
	}
	
	/**
	 * Subclasses call this in onAttach to inject their fields.
	 */
	public FragmentComponent getFragmentComponent() {
	    return App.getUserComponent()
	        .plusFragmentComponent();
	}
	
	/**
	 * Returns false by default; subclasses return true when they have handled the back press
	 * themselves, as the search fragment does in search mode.
	 */
	public boolean onBackPressIntercepted() {
		return false;
	}
}
