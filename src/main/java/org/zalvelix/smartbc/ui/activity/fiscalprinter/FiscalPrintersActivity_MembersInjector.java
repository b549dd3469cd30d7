/*
 * Assigns dependencies straight into fields of a FiscalPrintersActivity instance, one static
 * method per field, so each target field must be visible from this package rather than private.
 * Each method is a plain assignment with no checks. Calling one again overwrites the earlier
 * value, and none of them depends on another having run first.
 */
package org.zalvelix.smartbc.ui.activity.fiscalprinter;

import javax.inject.Provider;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase;

public final class FiscalPrintersActivity_MembersInjector {
    public static void injectDevicesAdapter(FiscalPrintersActivity instance, PrinterDeviceAdapter devicesAdapter) {
        instance.devicesAdapter = devicesAdapter;
    }

    public static void injectUseCaseExecutor(FiscalPrintersActivity instance, UseCaseExecutor useCaseExecutor) {
        instance.useCaseExecutor = useCaseExecutor;
    }

    /**
     * Stores the Provider itself rather than one use case, so the activity can call get() for a
     * use case at the moment it starts an open-shift request; the next two providers follow the
     * same pattern.
     */
    public static void injectOpenShiftUseCaseProvider(FiscalPrintersActivity instance, Provider<FptrOpenShiftUseCase> openShiftUseCaseProvider) {
        instance.openShiftUseCaseProvider = openShiftUseCaseProvider;
    }

    public static void injectPrintTestDocumentUseCaseProvider(FiscalPrintersActivity instance, Provider<FptrPrintTestDocumentUseCase> printTestDocumentUseCaseProvider) {
        instance.printTestDocumentUseCaseProvider = printTestDocumentUseCaseProvider;
    }

    public static void injectRepeatDocumentUseCaseProvider(FiscalPrintersActivity instance, Provider<FptrRepeatDocumentUseCase> repeatDocumentUseCaseProvider) {
        instance.repeatDocumentUseCaseProvider = repeatDocumentUseCaseProvider;
    }

    public static void injectPreferencesDataSource(FiscalPrintersActivity instance, PreferencesDataSource preferencesDataSource) {
        instance.preferencesDataSource = preferencesDataSource;
    }
}
