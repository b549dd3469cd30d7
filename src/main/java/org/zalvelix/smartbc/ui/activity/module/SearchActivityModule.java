/*
 * Holds the search screen's view and an integer search mode fixed at construction, and builds a
 * SearchPresenter from a view, adapter and mode.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.SearchActivity;
import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;

public class SearchActivityModule {
    private final SearchActivityView activity;
    private final int searchMode;

    public SearchActivityModule(SearchActivity activity, int searchMode) {
        this.activity = activity;
        this.searchMode = searchMode;
    }

    public SearchActivityView provideView() {
        return activity;
    }

    /**
     * Boxes the stored int into an Integer, so the mode can be supplied as an object.
     */
    Integer provideSearchMode(){
        return searchMode;
    }

    /**
     * Builds a new presenter from its arguments alone; the activity parameter shadows the field of
     * the same name.
     */
    SearchPresenter providePresenter(SearchActivityView activity, SearchAdapter adapter, int searchMode){
        return new SearchPresenter(activity, adapter, searchMode);
    }


}
