/*
 * Adapts AppModule.provideAccountCallback to Dagger's Factory interface. Each get() first asks the
 * TaskScheduler provider for a scheduler, then calls the module, which builds a new
 * AccountChangedListener every time. A null result makes Preconditions.checkNotNull throw
 * NullPointerException with the quoted message. The static create returns the same kind of object
 * as the constructor.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public final class AppModule_ProvideAccountCallbackFactory implements Factory<AccountChangedListener> {
    private final AppModule module;
    private final Provider<TaskScheduler> schedulerProvider;

    public AppModule_ProvideAccountCallbackFactory(
            AppModule module, Provider<TaskScheduler> schedulerProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AccountChangedListener get() {
        return Preconditions.checkNotNull(
                module.provideAccountCallback(schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountChangedListener> create(
            AppModule module, Provider<TaskScheduler> schedulerProvider) {
        return new AppModule_ProvideAccountCallbackFactory(module, schedulerProvider);
    }
}
