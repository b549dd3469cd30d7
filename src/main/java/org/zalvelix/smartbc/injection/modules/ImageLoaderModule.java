/*
 * Builds Glide-based image loaders and their RequestOptions: the two options methods come from
 * DisplayOptionsFactory, and both loader methods wrap the given options in a GlideImageLoader with
 * the same Accept and User-Agent headers. The two loaders differ only by the options passed in.
 */
package org.zalvelix.smartbc.injection.modules;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.util.image.DisplayOptionsFactory;
import org.zalvelix.smartbc.util.image.GlideImageLoader;
import org.zalvelix.smartbc.util.image.ImageLoader;

public class ImageLoaderModule {

    ImageLoader provideDefaultImageLoader(RequestOptions options) {
        return new GlideImageLoader(options, generateGlideHeaders());
    }

    ImageLoader providePlaceholderImageLoader(RequestOptions options) {
        return new GlideImageLoader(options, generateGlideHeaders());
    }

    RequestOptions provideDefaultOptions() {
        return DisplayOptionsFactory.makeDefaultOptions();
    }

    RequestOptions providePlaceholderOptions() {
        return DisplayOptionsFactory.makePlaceholderOptions();
    }

    private Headers generateGlideHeaders() {
        // Reaches the app component statically rather than through injection, so the component
        // must exist before a loader is built; header values come from settings at that moment.
        SettingsDataSource settingsDataSource = App.getAppComponent().getSettingsDataSource();
        return new LazyHeaders.Builder()
                .addHeader("Accept", settingsDataSource.getRequestAcceptHeader())
                .addHeader("User-Agent", settingsDataSource.getSystemInformationHeader())
                .build();
    }
}
