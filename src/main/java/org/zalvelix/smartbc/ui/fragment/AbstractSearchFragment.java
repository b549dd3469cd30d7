/*
 * Adds a search mode to a paged list fragment. The search button hides the app toolbar, shows a
 * search bar, saves the current list and focuses the input. Leaving, by the back button or a back
 * press, restores the saved list and the normal toolbar. Each edit of the input clears the list
 * and shows the search hint. Only the keyboard's search action starts a query, which runs through
 * the paged loading path and passes the trimmed text to the subclass's obtainDataFromSrv. The host
 * activity must implement MercuryToolbarView.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.ui.interfaces.MercuryToolbarView;
import org.zalvelix.smartbc.util.StringUtils;

abstract class AbstractSearchFragment<T extends AbstractModel> extends AbstractUploadOnScrollFragment<T> {
	
	/* Fields */
	/* UI elements */
	protected View searchToolbar;
	protected View searchBtn;
	protected View searchBackBtn;
	protected View searchCancelBtn;
	protected EditText searchInput;
	
    /**
     * Toolbar of the host activity, hidden while searching; it may be null, which is checked
     * before use.
     */
    private Toolbar toolbar;
	
	private boolean inSearchMode;
	/**
	 * Copy of the adapter's list taken when search mode is entered and put back when it is left.
	 */
	private List<T> prevResult;

    @Override
    public boolean onBackPressIntercepted() {
        // Consumes the back press only while searching, turning it into leaving search mode.
        if (inSearchMode()) {
            disableSearchMode();
            return true;
        }
        return false;
    }

    /* Methods */
	@Override
	protected void initUI() {
		super.initUI();
		
        // Casts the host activity, so this fragment only works inside an activity implementing
        // MercuryToolbarView.
        this.toolbar = ((MercuryToolbarView) getActivity()).getToolbar();
		initSearchUI();
	}
	
	protected void initSearchUI() {
		searchToolbar = (View) getView().findViewById(R.id.toolbar_search);
		searchBtn = (View) getView().findViewById(R.id.btn_search);
		searchBackBtn = (View) getView().findViewById(R.id.btn_search_back);
		searchCancelBtn = (View) getView().findViewById(ru.sbcs.prodom.R.id.btn_search_cancel);
		searchInput = (EditText) getView().findViewById(ru.sbcs.prodom.R.id.search_input);
		
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search key triggers a request; other editor actions return
				// false and fall through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					tryToObtainDataFromSrv();
					return true;
				}
				
				return false;
			}
		});
		
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing alone never queries the server: each change only resets the list and hint
				// until the search action is pressed.
				onSearchTextChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				enableSearchMode();
			}
		});

		searchBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				disableSearchMode();
			}
		});
		
		searchCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the text but stays in search mode and keeps the keyboard up for a new
				// query.
				clearSearchText();
				showSoftKeyboard(searchInput);
			}
		});
	}

	protected boolean inSearchMode() {
		return inSearchMode;
	}
	
	protected void enableSearchMode() {
		enableSearchMode(true);
	}
	
	protected void disableSearchMode() {
		enableSearchMode(false);
	}
	
	/**
	 * Switches the search button, back button, search bar and app toolbar as opposite pairs, so
	 * exactly one of each pair is visible.
	 */
	private void enableSearchMode(boolean enabled) {
		
		Log.i((enabled ? "Enabled" : "Disabled") + " search mode");
		
		this.inSearchMode = enabled;
		
		searchBtn.setVisibility(enabled ? View.GONE : View.VISIBLE);
		searchBackBtn.setVisibility(enabled ? View.VISIBLE : View.GONE);
		searchToolbar.setVisibility(enabled ? View.VISIBLE : View.GONE);
		
		if (enabled) {
			// The snapshot must be taken before clearSearchText, because the resulting text change
			// runs onSearchTextChanged, which empties the adapter.
			storePreviousResult();
			
			clearSearchText();
			showSoftKeyboard(searchInput);
		}
		else {
			// Clearing comes before restoring because the text change clears the adapter;
			// restoring afterwards leaves the saved list on screen.
			clearSearchText();
			restorePreviousResult();
			
			searchInput.clearFocus();
			hideSoftKeyboard(searchInput);
		}
        if (toolbar != null) {
            toolbar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
	}
	
	public void onSearchTextChanged() {
		// The cancel button shows only for non-blank text, since getSearchText trims.
		searchCancelBtn.setVisibility(hasSearchText() ? View.VISIBLE : View.GONE);
		
		// Scrolls to the top and empties the list so results from the previous query are not shown
		// against the new text.
		recyclerView.scrollToPosition(0);
		adapter.clear();
		setScreenHint(ru.sbcs.prodom.R.string.hint_issue_search);
	}
	
	protected String getSearchText() {
		return searchInput.getText().toString().trim();
	}
	
	private boolean hasSearchText() {
		return (StringUtils.isEmpty(getSearchText()) == false);
	}
	
	private void clearSearchText() {
		searchInput.setText(null);
	}
	
	/**
	 * Blank or whitespace-only input never reaches the server; it ends any refresh and shows the
	 * search hint. For example, input "  " trims to "" and stops here.
	 */
	protected void tryToObtainDataFromSrv() {
		final String searchText = getSearchText();
		Log.i("Try to search by text: '" + searchText + "'");
		
		if (StringUtils.isEmpty(searchText) == true) {
			Log.i("Interrupted searching by text: Empty text.");
			
			onStopRefresh();
			setScreenHint(ru.sbcs.prodom.R.string.hint_issue_search);
			return;
		}
		
		// Goes through the pull-to-refresh load, which reaches this class's override below as
		// obtainDataFromSrv(20, 0, true, false).
		super.tryToObtainDataFromSrv(true);
	}
	
	@Override
	protected void obtainDataFromSrv(int count, int offset, boolean checkInternet, boolean uploading) {
		obtainDataFromSrv(getSearchText(), count, offset, checkInternet, uploading);
		hideSoftKeyboard(searchInput);
	}
	
	protected abstract void obtainDataFromSrv(String searchText, int count, int offset, boolean checkInternet, boolean uploading);

	/**
	 * Copies the list so later adapter changes do not alter the snapshot; if the adapter has no
	 * list, the earlier snapshot is kept.
	 */
	private void storePreviousResult() {
		List<T> result = adapter.getList();
		if (result!=null) {
			prevResult = new ArrayList<T>(adapter.getList());
		}
	}
	
	private void restorePreviousResult() {
		// Passes prevResult as is, which is null if search mode was entered before the adapter
		// ever had a list.
		adapter.update(prevResult);
	}
}
