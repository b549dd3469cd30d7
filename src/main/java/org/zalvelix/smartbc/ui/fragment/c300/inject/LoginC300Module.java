/*
 * Keeps a LoginC300Fragment as its LoginC300View, so the fragment must implement that view type.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import org.zalvelix.smartbc.ui.fragment.c300.LoginC300Fragment;
import org.zalvelix.smartbc.ui.fragment.c300.view.LoginC300View;

public class LoginC300Module {
    private LoginC300View view;

    public LoginC300Module(LoginC300Fragment fragment) {
        this.view = fragment;
    }

    /**
     * Returns the fragment given to the constructor.
     */
    LoginC300View provideView() {
        return view;
    }
}
