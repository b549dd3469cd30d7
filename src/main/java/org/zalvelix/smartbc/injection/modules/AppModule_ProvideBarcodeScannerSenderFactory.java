/*
 * Adapts AppModule.provideBarcodeScannerSender to Dagger's Factory interface. Each get() fetches a
 * TaskScheduler from its provider at call time and passes it to the module, which returns a new
 * BarcodeScannerSender. A null result makes Preconditions.checkNotNull throw NullPointerException.
 * The static create wraps the constructor.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.usecase.TaskScheduler;

public final class AppModule_ProvideBarcodeScannerSenderFactory implements Factory<BarcodeScannerSender> {
    private final AppModule module;
    private final Provider<TaskScheduler> schedulerProvider;

    public AppModule_ProvideBarcodeScannerSenderFactory(
            AppModule module, Provider<TaskScheduler> schedulerProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public BarcodeScannerSender get() {
        return Preconditions.checkNotNull(
                module.provideBarcodeScannerSender(schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BarcodeScannerSender> create(
            AppModule module, Provider<TaskScheduler> schedulerProvider) {
        return new AppModule_ProvideBarcodeScannerSenderFactory(module, schedulerProvider);
    }
}
