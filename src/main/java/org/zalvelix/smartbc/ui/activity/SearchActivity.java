/*
 * Shows a search screen whose chosen item is returned to the calling activity as a Parcelable
 * result. The search-mode extra picks the title and is passed into the component module. The
 * activity acts as a passive SearchActivityView: the presenter observes a SearchViewModel, owns
 * the list adapter, and toggles progress, error, the clear button and the counter. The activity
 * forwards text edits, the keyboard search action, retry, clear and endless-scroll page requests
 * to the presenter. The presenter is initialised at the end of onCreate and released in onDestroy.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import javax.inject.Inject;

import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.component.SearchActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.widget.EndlessRecycleViewScrollListener;
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher;

import ru.sbcs.prodom.R;

public class SearchActivity extends AbstractSmbcActivity implements SearchActivityView {
    /**
     * This key is used to save and restore the typed query when the activity is recreated.
     */
    public static final String EXTRA_SEARCH_STRING = "smartbc.ui.activity.EXTRA_SEARCH_STRING";
    public static final String EXTRA_SELECTED_DATA = "smartbc.ui.activity.SELECTED_DATA";
    public static final String EXTRA_SEARCH_MODE = "smartbc.ui.activity.SEARCH_MODE";
    private EndlessRecycleViewScrollListener scrollListener;
    private TextView counterTextView;
    private TextView searchEditText;
    private View clearBtn;
    /**
     * Read from the intent before injection, because SearchActivityModule is built with it.
     */
    private int searchMode;
    private View searchProgress;
    private View errorLayout;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    SearchPresenter presenter;

    public static void startForResult(Activity activity, int requestCode, int searchMode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_MODE, searchMode);
        activity.startActivityForResult(intent, requestCode);
    }

    private SearchActivityComponent prepareComponent() {
        return App.getUserComponent().plus(new SearchActivityModule(this, searchMode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing extra defaults to 10. Value 10 selects the inventory-type title, and any other
        // value selects the user title.
        searchMode = getIntent().getIntExtra(EXTRA_SEARCH_MODE, 10);
        // searchMode must already be set here, since prepareComponent hands it to the module.
        prepareComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        clearBtn = findViewById(R.id.btn_search_cancel);
        searchEditText = (TextView) findViewById(R.id.search_input);

        counterTextView = (TextView) findViewById(R.id.counter);
        searchProgress = findViewById(R.id.search_progress);
        final int title = searchMode == 10 ? R.string.title_search_inventory_type : R.string.title_search_user;
        // ViewModelProviders.of scopes the view model to this activity across configuration
        // changes, so after a rotation the presenter observes the same data.
        SearchViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
        presenter.observeData(viewModel, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(title);

        // The text watcher is added only in onPostCreate, so restoring the saved text here does
        // not reach presenter.onTextChanged.
        if (savedInstanceState != null){
            String searchString = savedInstanceState.getString(EXTRA_SEARCH_STRING);
            searchEditText.setText(searchString);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(presenter.getAdapter());
        recyclerView.setWillNotDraw(false);

        scrollListener = new EndlessRecycleViewScrollListener(linearLayoutManager, presenter.getMaxSearchItemsCount()) {
            @Override
            public void onLoadMore(int page) {
                // The listener's page number is turned into the presenter's by subtracting one;
                // for example, page 2 requests page index 1.
                presenter.loadData(getSearchString(), page - 1);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // Typed input is capped at the presenter's maximum query length.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.getMaxStrLength())});
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's search action runs the search at once and hides the keyboard.
                    // Other actions return false so the default handling applies.
                    case EditorInfo.IME_ACTION_SEARCH:
                        presenter.onTextChanged(v.getText().toString());
                        hideSoftKeyboard(v);
                        return true;
                }
                return false;
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clear();
            }
        });

        errorLayout = findViewById(R.id.error_layout);
        errorLayout.findViewById(R.id.retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the search with the text currently in the box.
                presenter.onTextChanged(getSearchString());
            }
        });

        // A non-null saved state tells the presenter this is a recreation rather than a first
        // start.
        boolean parametersChanged = savedInstanceState != null;
        presenter.init(parametersChanged);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // From here on, every edit of the query is passed to the presenter.
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onTextChanged(s.toString());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_SEARCH_STRING, searchEditText.getText().toString());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts as a back press; RESULT_OK is set only by finishWithResult.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and its reference dropped before the base class tears down.
        presenter.release();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public String getSearchString() {
        return searchEditText.getText().toString();
    }

    @Override
    public void updateCounter(int count) {
        counterTextView.setText(getString(R.string.search_filtered_counter, count,
                presenter.getMaxStrLength()));
    }

    @Override
    public void clearSearchBox() {
        // Clearing only non-empty text avoids an extra afterTextChanged call, and so an extra
        // presenter.onTextChanged, for a box that is already empty.
        if (searchEditText.getText().length() > 0)
            searchEditText.setText("");
    }

    @Override
    public void finishWithResult(Parcelable parcelable) {
        Intent result = new Intent();
        // The caller reads the selection from EXTRA_SELECTED_DATA when the result is RESULT_OK.
        result.putExtra(EXTRA_SELECTED_DATA, parcelable);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showClearBtn() {
        clearBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearBtn() {
        clearBtn.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        searchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        searchProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        // INVISIBLE keeps the error layout's space in the layout, unlike the GONE used for the
        // progress view and the clear button.
        errorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resetEndlessScrollListener() {
        // Called so that endless scrolling restarts its paging for a new query.
        scrollListener.reset();
    }

}
