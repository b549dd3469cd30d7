/*
 * Dagger factory for InventoryHistoryPresenter. It holds a Provider for the view, adapter and
 * interactor, and on each get() it pulls one value from each and passes them to the presenter
 * constructor in that order.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor;
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter;

public final class InventoryHistoryPresenter_Factory implements Factory<InventoryHistoryPresenter> {
    private final Provider<InventoryHistoryView> viewProvider;
    private final Provider<InventoryHistoryAdapter> adapterProvider;
    private final Provider<InventoryHistoryInteractor> interactorProvider;

    public InventoryHistoryPresenter_Factory(
            Provider<InventoryHistoryView> viewProvider,
            Provider<InventoryHistoryAdapter> adapterProvider,
            Provider<InventoryHistoryInteractor> interactorProvider) {
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public InventoryHistoryPresenter get() {
        // Providers are resolved per call, so each presenter receives whatever instances the
        // providers hand out at that moment.
        return new InventoryHistoryPresenter(
                viewProvider.get(), adapterProvider.get(), interactorProvider.get());
    }

    /**
     * Static entry point that wraps the three providers in a new factory without resolving any of
     * them.
     */
    public static Factory<InventoryHistoryPresenter> create(
            Provider<InventoryHistoryView> viewProvider,
            Provider<InventoryHistoryAdapter> adapterProvider,
            Provider<InventoryHistoryInteractor> interactorProvider) {
        return new InventoryHistoryPresenter_Factory(viewProvider, adapterProvider, interactorProvider);
    }
}
