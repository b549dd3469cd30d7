/*
 * Dagger factory that builds a new TutorialActivityHelper on each get, taking the account the
 * provider supplies at that moment.
 */
package org.zalvelix.smartbc.ui.tutorial;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;

public final class TutorialActivityHelper_Factory implements Factory<TutorialActivityHelper> {
    private final Provider<IAccount> accountProvider;

    public TutorialActivityHelper_Factory(Provider<IAccount> accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public TutorialActivityHelper get() {
        return new TutorialActivityHelper(accountProvider.get());
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static Factory<TutorialActivityHelper> create(Provider<IAccount> accountProvider) {
        return new TutorialActivityHelper_Factory(accountProvider);
    }
}
