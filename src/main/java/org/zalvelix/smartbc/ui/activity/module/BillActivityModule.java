/*
 * Holds a BillActivityView from the constructor and returns that same instance from provideView on
 * every call.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.view.BillActivityView;

public class BillActivityModule {
    private BillActivityView view;

    public BillActivityModule(BillActivityView view) {
        this.view = view;
    }

    public BillActivityView provideView() {
        return view;
    }
}
