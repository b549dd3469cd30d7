/*
 * Dagger component that supplies image loading and permission objects to three field binder types.
 * The constructor runs initialize once, which wraps each module factory in SingleCheck so the
 * component reuses one memoized value per binding. The inject methods read these providers and
 * pass the values to each binder's members injector, so all three binders share one placeholder
 * image loader. Instances come only from builder(), which fills in any missing module with a
 * default.
 */
package org.zalvelix.smartbc.injection.components;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.SingleCheck;

import javax.inject.Provider;

import org.zalvelix.smartbc.field.binder.editable.AbstractFileEditableFieldBinder;
import org.zalvelix.smartbc.field.binder.editable.AbstractFileEditableFieldBinder_MembersInjector;
import org.zalvelix.smartbc.field.binder.readonly.LocationFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.LocationFieldBinder_MembersInjector;
import org.zalvelix.smartbc.field.binder.readonly.PhotoReadonlyFieldBinder;
import org.zalvelix.smartbc.field.binder.readonly.PhotoReadonlyFieldBinder_MembersInjector;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderImageLoaderFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderOptionsFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCameraPermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideReadStoragePermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideWriteStoragePermissionFactory;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class DaggerFieldBinderComponent implements FieldBinderComponent {
  /**
   * Placeholder request options, consumed by the image loader provider below.
   */
  private Provider<RequestOptions> providePlaceholderOptionsProvider;

  private Provider<ImageLoader> providePlaceholderImageLoaderProvider;

  private Provider<Permission> provideCameraPermissionProvider;

  private Provider<Permission> provideReadStoragePermissionProvider;

  private Provider<Permission> provideWriteStoragePermissionProvider;

  /**
   * Private, so construction goes through Builder, which makes sure both modules are non-null
   * before initialize reads them.
   */
  private DaggerFieldBinderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePlaceholderOptionsProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvidePlaceholderOptionsFactory.create(
                builder.imageLoaderModule));

    // Must follow the options provider assignment, because that provider is passed in at this
    // moment; in the reverse order, null would be handed to the image loader factory.
    this.providePlaceholderImageLoaderProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvidePlaceholderImageLoaderFactory.create(
                builder.imageLoaderModule, providePlaceholderOptionsProvider));

    // The three permission providers are independent; each memoizes one Permission built by the
    // permission module.
    this.provideCameraPermissionProvider =
        SingleCheck.provider(PermissionModule_ProvideCameraPermissionFactory.create(builder.permissionModule));

    this.provideReadStoragePermissionProvider =
        SingleCheck.provider(PermissionModule_ProvideReadStoragePermissionFactory.create(builder.permissionModule));

    this.provideWriteStoragePermissionProvider =
        SingleCheck.provider(PermissionModule_ProvideWriteStoragePermissionFactory.create(builder.permissionModule));
  }
  /**
   * The public inject methods return nothing, while the private helpers return the instance they
   * filled.
   */
  @Override
  public void inject(AbstractFileEditableFieldBinder abstractFileEditableFieldBinder) {
    injectAbstractFileEditableFieldBinder(abstractFileEditableFieldBinder);
  }

  @Override
  public void inject(LocationFieldBinder locationFieldBinder) {
    injectLocationFieldBinder(locationFieldBinder);
  }

  @Override
  public void inject(PhotoReadonlyFieldBinder photoReadonlyFieldBinder) {
    injectPhotoReadonlyFieldBinder(photoReadonlyFieldBinder);
  }

  /**
   * Sets the image loader and the camera, read-storage and write-storage permissions. After the
   * first call, get() on a SingleCheck provider returns the cached value, so repeated injections
   * share objects.
   */
  private AbstractFileEditableFieldBinder injectAbstractFileEditableFieldBinder(
      AbstractFileEditableFieldBinder instance) {
    AbstractFileEditableFieldBinder_MembersInjector.injectImageLoader(
        instance, providePlaceholderImageLoaderProvider.get());
    AbstractFileEditableFieldBinder_MembersInjector.injectCameraPermission(
        instance, provideCameraPermissionProvider.get());
    AbstractFileEditableFieldBinder_MembersInjector.injectReadStoragePermission(
        instance, provideReadStoragePermissionProvider.get());
    AbstractFileEditableFieldBinder_MembersInjector.injectWriteStoragePermission(
        instance, provideWriteStoragePermissionProvider.get());
    return instance;
  }

  /**
   * Receives only the shared placeholder image loader.
   */
  private LocationFieldBinder injectLocationFieldBinder(LocationFieldBinder instance) {
    LocationFieldBinder_MembersInjector.injectImageLoader(
        instance, providePlaceholderImageLoaderProvider.get());
    return instance;
  }

  /**
   * Same image loader instance as the other binders receive from this component.
   */
  private PhotoReadonlyFieldBinder injectPhotoReadonlyFieldBinder(
      PhotoReadonlyFieldBinder instance) {
    PhotoReadonlyFieldBinder_MembersInjector.injectImageLoader(
        instance, providePlaceholderImageLoaderProvider.get());
    return instance;
  }

  public static final class Builder {
    private ImageLoaderModule imageLoaderModule;

    private PermissionModule permissionModule;

    /**
     * Private; obtain a builder through the static builder() method.
     */
    private Builder() {}

    /**
     * Replaces any null module with a new default instance before creating the component.
     */
    public FieldBinderComponent build() {
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (permissionModule == null) {
        this.permissionModule = new PermissionModule();
      }
      return new DaggerFieldBinderComponent(this);
    }
  }
}
