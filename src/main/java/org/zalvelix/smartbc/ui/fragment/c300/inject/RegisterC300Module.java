/*
 * Keeps a RegisterC300Fragment as its RegisterC300View, so the fragment must implement that view
 * type.
 */
package org.zalvelix.smartbc.ui.fragment.c300.inject;

import org.zalvelix.smartbc.ui.fragment.c300.RegisterC300Fragment;
import org.zalvelix.smartbc.ui.fragment.c300.view.RegisterC300View;

public class RegisterC300Module {
    private RegisterC300View view;

    public RegisterC300Module(RegisterC300Fragment fragment) {
        this.view = fragment;
    }

    /**
     * Returns the fragment given to the constructor.
     */
    RegisterC300View provideView() {
        return view;
    }
}
