/*
 * Declares injection of dependencies into a SearchActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.SearchActivity;

public interface SearchActivityComponent {

    void inject(SearchActivity searchActivity);
}
