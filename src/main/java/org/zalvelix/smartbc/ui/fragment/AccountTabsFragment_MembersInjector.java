/*
 * Sets each injected dependency of AccountTabsFragment by writing straight into its field, one
 * static method per field, with no checks on the values passed.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;

public final class AccountTabsFragment_MembersInjector {
    /**
     * These assignments compile only because the target fields are package-private and this class
     * is in the same package; making any of them private would break this file.
     */
    public static void injectUseCaseExecutor(AccountTabsFragment instance, UseCaseExecutor useCaseExecutor) {
        instance.useCaseExecutor = useCaseExecutor;
    }

    public static void injectGetListStatsProvider(AccountTabsFragment instance, Provider<GetListsStatsUseCase> getListStatsProvider) {
        instance.getListStatsProvider = getListStatsProvider;
    }

    public static void injectNotificationHelper(AccountTabsFragment instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectAccount(AccountTabsFragment instance, IAccount account) {
        instance.account = account;
    }

    public static void injectAccountChangedListener(AccountTabsFragment instance, AccountChangedListener accountChangedListener) {
        instance.accountChangedListener = accountChangedListener;
    }
}
