/*
 * Holds an AccountC300View given at construction and returns that same instance from provideView,
 * so every caller gets one shared view.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.c300.AccountC300View;

public class AccountC300Module {
    private AccountC300View verificationView;

    public AccountC300Module(AccountC300View verificationView) {
        this.verificationView = verificationView;
    }

    AccountC300View provideView(){
        return verificationView;
    }
}
