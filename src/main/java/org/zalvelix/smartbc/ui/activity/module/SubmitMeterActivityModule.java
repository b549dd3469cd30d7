/*
 * Holds a SubmitActivityView from the constructor and returns that same instance from provideView
 * on every call.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;

public class SubmitMeterActivityModule {
    private SubmitActivityView view;

    public SubmitMeterActivityModule(SubmitActivityView view) {
        this.view = view;
    }

    SubmitActivityView provideView(){
        return view;
    }
}
