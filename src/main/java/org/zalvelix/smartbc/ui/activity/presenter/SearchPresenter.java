package org.zalvelix.smartbc.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Parcelable;

import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.SearchResult;
import org.zalvelix.common.model.SearchableModel;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;

/**
 * Pages a search through SearchViewModel: mode 10 searches inventory types, any other mode (11)
 * users. A picked item is returned to the caller through the view.
 */
public class SearchPresenter {
    private static final int MODE_INVENTORY_TYPE = 10;
    private static final int PAGE_SIZE = 20;
    private static final int MAX_STR_LENGTH = 100;

    private SearchActivityView view;
    private final SearchAdapter adapter;
    private final int mode;
    private SearchViewModel viewModel;

    public SearchPresenter(SearchActivityView view, SearchAdapter adapter, int mode) {
        this.view = view;
        this.adapter = adapter;
        this.mode = mode;
    }

    /**
     * Must run before any load. A view model kept across recreation hands its last result to the
     * new observer.
     */
    public void observeData(SearchViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        viewModel.getData().observe(lifecycleOwner, new Observer<SearchResult>() {
            @Override
            public void onChanged(SearchResult result) {
                onSearchResult(result);
            }
        });
    }

    public SearchAdapter getAdapter() {
        return adapter;
    }

    public int getMaxSearchItemsCount() {
        return PAGE_SIZE;
    }

    public int getMaxStrLength() {
        return MAX_STR_LENGTH;
    }

    /**
     * page counts from 0; each page holds getMaxSearchItemsCount items.
     */
    public void loadData(String text, int page) {
        if (mode == MODE_INVENTORY_TYPE) {
            viewModel.searchInventoryType(text, PAGE_SIZE, page * PAGE_SIZE);
        } else {
            viewModel.searchUser(text, PAGE_SIZE, page * PAGE_SIZE);
        }
    }

    /**
     * Starts the search over from the first page.
     */
    public void onTextChanged(String text) {
        view.updateCounter(text.length());
        if (text.isEmpty()) {
            view.hideClearBtn();
        } else {
            view.showClearBtn();
        }
        view.hideError();
        view.showProgress();
        view.resetEndlessScrollListener();
        loadData(text, 0);
    }

    /**
     * Emptying the box reaches onTextChanged through the view's text watcher.
     */
    public void clear() {
        view.clearSearchBox();
    }

    /**
     * A recreated screen (parametersChanged) keeps the result its view model still holds; a new
     * one loads the first page for the text in the box.
     */
    public void init(boolean parametersChanged) {
        adapter.setItemClickListener(new CallbackHandler<SearchableModel>() {
            @Override
            public void callback(SearchableModel item) {
                if (view != null) {
                    view.finishWithResult((Parcelable) item);
                }
            }
        });
        if (parametersChanged) {
            String text = view.getSearchString();
            view.updateCounter(text.length());
            if (!text.isEmpty()) {
                view.showClearBtn();
            }
        } else {
            onTextChanged(view.getSearchString());
        }
    }

    /**
     * null means the request failed.
     */
    private void onSearchResult(SearchResult result) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (result == null) {
            view.showError();
            return;
        }
        view.hideError();
        adapter.showProgress(result.getHasMoreItems());
        adapter.setData(result.getItems());
    }

    public void release() {
        view = null;
    }
}
