package org.zalvelix.smartbc.injection.components;

import android.content.Context;
import android.view.ViewGroup;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.text.DecimalFormat;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldBinderFactory_Factory;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.EditOrderActivity;
import org.zalvelix.smartbc.ui.activity.EditOrderActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.RefundOrderActivity;
import org.zalvelix.smartbc.ui.activity.RefundOrderActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.DeliveryPassportComponent;
import org.zalvelix.smartbc.ui.activity.component.EditOrderComponent;
import org.zalvelix.smartbc.ui.activity.component.RefundOrderComponent;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule_ProvideParentViewGroupFactory;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule_ProvideDecimalFormatFactory;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule_ProvideDecimalFormatFactory;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.DeliveryPassportPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.EditOrderPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.RefundOrderPresenter;
import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView;
import org.zalvelix.smartbc.ui.activity.view.EditOrderView;
import org.zalvelix.smartbc.ui.activity.view.RefundOrderView;
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter;
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter;
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter_Factory;
import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.NotificationSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.component.SocialSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintPartOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintPartOrderRefundReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.sales.DeleteOrderLineUseCase;
import org.zalvelix.smartbc.usecase.sales.DeleteOrderLineUseCase_Factory;
import org.zalvelix.smartbc.usecase.sales.GetOrderRefundReceipt;
import org.zalvelix.smartbc.usecase.sales.GetOrderRefundReceipt_Factory;
import org.zalvelix.smartbc.usecase.sales.UpdateOrderLineUseCase;
import org.zalvelix.smartbc.usecase.sales.UpdateOrderLineUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase_Factory;

/**
 * Root component. Nested classes are non-static, so each subcomponent reads the provider fields of
 * the instance that encloses it and shares whatever those providers cache.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<SocialManager> provideSocialManagerProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  private Provider<Context> provideAppContextProvider;

  /**
   * Holds the user-level providers that every subcomponent below passes on to its factories. Each
   * subcomponent reads them through the enclosing instance, so they must be assigned before any
   * subcomponent's initialize runs.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IAccount> provideUserProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    /**
     * One instance per DeliveryPassportModule. The view and parent ViewGroup are wrapped in
     * DoubleCheck, so each resolves once per component instance and is then reused. The use-case
     * providers are not wrapped, so each get builds a new object.
     */
    private final class DeliveryPassportComponentImpl implements DeliveryPassportComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<DeliveryPassportView> provideViewProvider;

      private Provider<ViewGroup> provideParentViewGroupProvider;

      private Provider<FieldBinderFactory> fieldBinderFactoryProvider;

      private final DeliveryPassportModule deliveryPassportModule;

      private DeliveryPassportComponentImpl(DeliveryPassportModule deliveryPassportModuleParam) {
        // Fails with NullPointerException on a null module, before initialize hands the module to
        // the view factories.
        this.deliveryPassportModule = Preconditions.checkNotNull(deliveryPassportModuleParam);
        initialize();
      }

      /**
       * Builds a new FieldFactory on every call, taking the current value of provideUserProvider
       * each time.
       */
      private FieldFactory getFieldFactory() {
        return new FieldFactory(provideUserProvider.get());
      }

      /**
       * The executor is taken now, but the use cases go in as providers. The interactor can
       * therefore get a new use case on each get instead of holding one built here.
       */
      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      /**
       * Every inject call builds a new presenter. The view it receives is the same one for the
       * life of this component.
       */
      private DeliveryPassportPresenter getDeliveryPassportPresenter() {
        return new DeliveryPassportPresenter(provideViewProvider.get(), provideUserProvider.get(), getFieldFactory(), provideAccountStorageProvider.get(), getAccountInteractor());
      }

      /**
       * Order matters: fieldBinderFactoryProvider takes provideParentViewGroupProvider as an
       * argument, so the parent provider must be assigned first. Moved below, the factory would be
       * built with a null provider.
       */
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(DeliveryPassportModule_ProvideViewFactory.create(deliveryPassportModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
        this.provideParentViewGroupProvider = DoubleCheck.provider(DeliveryPassportModule_ProvideParentViewGroupFactory.create(deliveryPassportModule));
        this.fieldBinderFactoryProvider = FieldBinderFactory_Factory.create(provideAppContextProvider, provideParentViewGroupProvider);
      }

      @Override
      public void inject(DeliveryPassportActivity deliveryPassportActivity) {
        injectDeliveryPassportActivity(deliveryPassportActivity);
      }

      private DeliveryPassportActivity injectDeliveryPassportActivity(DeliveryPassportActivity instance) {
        DeliveryPassportActivity_MembersInjector.injectPresenter(instance, getDeliveryPassportPresenter());
        // The activity receives a Lazy instead of an instance, so no FieldBinderFactory is built
        // until the first get. The binder provider is unscoped, so each inject call creates a new
        // Lazy, and so a new FieldBinderFactory.
        DeliveryPassportActivity_MembersInjector.injectFieldBinderFactory(instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        return instance;
      }
    }

    /**
     * The refund screen's graph, with one instance per RefundOrderModule.
     */
    private final class RefundOrderComponentImpl implements RefundOrderComponent {
      private Provider<RefundOrderView> provideViewProvider;

      private Provider<DecimalFormat> provideDecimalFormatProvider;

      private Provider<RefundOrderLineAdapter> refundOrderLineAdapterProvider;

      private Provider<GetOrderRefundReceipt> getOrderRefundReceiptProvider;

      private Provider<FptrPrintPartOrderRefundReceiptUseCase> fptrPrintPartOrderRefundReceiptUseCaseProvider;

      private final RefundOrderModule refundOrderModule;

      private RefundOrderComponentImpl(RefundOrderModule refundOrderModuleParam) {
        this.refundOrderModule = Preconditions.checkNotNull(refundOrderModuleParam);
        initialize();
      }

      private RefundOrderPresenter getRefundOrderPresenter() {
        // The adapter comes from a DoubleCheck provider, so the presenter and the activity (see
        // injectRefundOrderActivity) hold the same RefundOrderLineAdapter. The receipt and print
        // use cases go in as providers, so a new one can be built per use.
        return new RefundOrderPresenter(provideViewProvider.get(), provideExecutorProvider.get(), refundOrderLineAdapterProvider.get(), getOrderRefundReceiptProvider, fptrPrintPartOrderRefundReceiptUseCaseProvider);
      }

      /**
       * provideDecimalFormatProvider must be assigned before refundOrderLineAdapterProvider,
       * because the adapter factory takes the format provider. Both are DoubleCheck-wrapped, so
       * the adapter and the activity share one DecimalFormat.
       */
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(RefundOrderModule_ProvideViewFactory.create(refundOrderModule));
        this.provideDecimalFormatProvider = DoubleCheck.provider(RefundOrderModule_ProvideDecimalFormatFactory.create(refundOrderModule));
        this.refundOrderLineAdapterProvider = DoubleCheck.provider(RefundOrderLineAdapter_Factory.create(provideDecimalFormatProvider));
        this.getOrderRefundReceiptProvider = GetOrderRefundReceipt_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.fptrPrintPartOrderRefundReceiptUseCaseProvider = FptrPrintPartOrderRefundReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideSalesDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(RefundOrderActivity refundOrderActivity) {
        injectRefundOrderActivity(refundOrderActivity);
      }

      private RefundOrderActivity injectRefundOrderActivity(RefundOrderActivity instance) {
        // The presenter is created first and pulls the scoped adapter. The next line then gets
        // that same cached adapter, not a second one.
        RefundOrderActivity_MembersInjector.injectPresenter(instance, getRefundOrderPresenter());
        RefundOrderActivity_MembersInjector.injectAdapter(instance, refundOrderLineAdapterProvider.get());
        RefundOrderActivity_MembersInjector.injectFormatter(instance, provideDecimalFormatProvider.get());
        return instance;
      }
    }

    /**
     * Same shape as the refund component: the view, DecimalFormat and adapter are cached per
     * component, and the order-line use cases are built fresh per get.
     */
    private final class EditOrderComponentImpl implements EditOrderComponent {
      private Provider<EditOrderView> provideViewProvider;

      private Provider<DecimalFormat> provideDecimalFormatProvider;

      private Provider<EditOrderAdapter> editOrderAdapterProvider;

      private Provider<DeleteOrderLineUseCase> deleteOrderLineUseCaseProvider;

      private Provider<UpdateOrderLineUseCase> updateOrderLineUseCaseProvider;

      private final EditOrderModule editOrderModule;

      private EditOrderComponentImpl(EditOrderModule editOrderModuleParam) {
        this.editOrderModule = Preconditions.checkNotNull(editOrderModuleParam);
        initialize();
      }

      private EditOrderPresenter getEditOrderPresenter() {
        // editOrderAdapterProvider is DoubleCheck-wrapped, so this adapter is the one the activity
        // also receives in injectEditOrderActivity.
        return new EditOrderPresenter(provideViewProvider.get(), provideExecutorProvider.get(), editOrderAdapterProvider.get(), deleteOrderLineUseCaseProvider, updateOrderLineUseCaseProvider);
      }

      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(EditOrderModule_ProvideViewFactory.create(editOrderModule));
        // Has to come before editOrderAdapterProvider, which is built from it. Reversing the two
        // would hand the adapter factory a null provider.
        this.provideDecimalFormatProvider = DoubleCheck.provider(EditOrderModule_ProvideDecimalFormatFactory.create(editOrderModule));
        this.editOrderAdapterProvider = DoubleCheck.provider(EditOrderAdapter_Factory.create(provideDecimalFormatProvider));
        this.deleteOrderLineUseCaseProvider = DeleteOrderLineUseCase_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateOrderLineUseCaseProvider = UpdateOrderLineUseCase_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(EditOrderActivity editOrderActivity) {
        injectEditOrderActivity(editOrderActivity);
      }

      private EditOrderActivity injectEditOrderActivity(EditOrderActivity instance) {
        EditOrderActivity_MembersInjector.injectPresenter(instance, getEditOrderPresenter());
        EditOrderActivity_MembersInjector.injectAdapter(instance, editOrderAdapterProvider.get());
        // This is the same cached DecimalFormat the adapter was built with, so the activity and
        // the adapter format numbers the same way.
        EditOrderActivity_MembersInjector.injectFormatter(instance, provideDecimalFormatProvider.get());
        return instance;
      }
    }

    /**
     * Builds its own account use-case providers instead of sharing those of other subcomponents.
     * Only sendPushTokenUseCaseProvider is shared through the enclosing user component.
     */
    private final class SocialSettingsComponentImpl implements SocialSettingsComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<SocialSettingsView> provideViewProvider;

      private final SocialSettingsModule socialSettingsModule;

      private SocialSettingsComponentImpl(SocialSettingsModule socialSettingsModuleParam) {
        this.socialSettingsModule = Preconditions.checkNotNull(socialSettingsModuleParam);
        initialize();
      }

      private AccountInteractor getAccountInteractor() {
        // A new AccountInteractor is created for each presenter; it is not kept between inject
        // calls.
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      private SocialSettingsPresenter getSocialSettingsPresenter() {
        return SocialSettingsPresenter_Factory.newSocialSettingsPresenter(provideViewProvider.get(), getAccountInteractor(), provideUserProvider.get(), provideSocialManagerProvider.get());
      }

      /**
       * The view provider is the only one cached per component. The use-case factories below
       * produce a new use case on every get.
       */
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(SocialSettingsModule_ProvideViewFactory.create(socialSettingsModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(SocialSettingsFragment socialSettingsFragment) {
        injectSocialSettingsFragment(socialSettingsFragment);
      }

      private SocialSettingsFragment injectSocialSettingsFragment(SocialSettingsFragment instance) {
        SocialSettingsFragment_MembersInjector.injectPresenter(instance, getSocialSettingsPresenter());
        return instance;
      }
    }

    /**
     * Same wiring as SocialSettingsComponentImpl, except that the presenter gets AccountStorage in
     * place of SocialManager.
     */
    private final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<NotificationSettingsView> provideViewProvider;

      private final NotificationSettingsModule notificationSettingsModule;

      private NotificationSettingsComponentImpl(NotificationSettingsModule notificationSettingsModuleParam) {
        this.notificationSettingsModule = Preconditions.checkNotNull(notificationSettingsModuleParam);
        initialize();
      }

      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      private NotificationSettingsPresenter getNotificationSettingsPresenter() {
        // provideUserProvider and provideAccountStorageProvider are read at presenter creation, so
        // the presenter keeps the values current at inject time.
        return NotificationSettingsPresenter_Factory.newNotificationSettingsPresenter(provideViewProvider.get(), getAccountInteractor(), provideUserProvider.get(), provideAccountStorageProvider.get());
      }

      private void initialize() {
        // The view is cached for this component's lifetime. A second inject call on the same
        // component gets the same view but a new presenter and interactor.
        this.provideViewProvider = DoubleCheck.provider(NotificationSettingsModule_ProvideViewFactory.create(notificationSettingsModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(NotificationSettingsFragment notificationSettingsFragment) {
        injectNotificationSettingsFragment(notificationSettingsFragment);
      }

      private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
        NotificationSettingsFragment_MembersInjector.injectPresenter(instance, getNotificationSettingsPresenter());
        return instance;
      }
    }
  }
}
