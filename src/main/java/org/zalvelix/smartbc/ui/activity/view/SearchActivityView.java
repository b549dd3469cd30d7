/*
 * Declares what a search screen must offer: the result counter, the clear button, errors,
 * progress, paging reset, and finishing with a Parcelable result.
 */
package org.zalvelix.smartbc.ui.activity.view;

import android.os.Parcelable;

public interface SearchActivityView {
    void updateCounter(int count);

    void showClearBtn();

    void clearSearchBox();

    void hideClearBtn();

    void resetEndlessScrollListener();

    void finishWithResult(Parcelable parcelable);

    void showError();

    void hideError();

    void showProgress();

    void hideProgress();

    String getSearchString();
}
