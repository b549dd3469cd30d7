/*
 * Dagger factory for EventsFeedAdapter. It holds four Providers, and get() builds a new adapter
 * from freshly obtained dependencies on each call. newEventsFeedAdapter builds one directly from
 * given values without any Providers.
 */
package org.zalvelix.smartbc.ui.adapter;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.util.image.ImageLoader;

public final class EventsFeedAdapter_Factory implements Factory<EventsFeedAdapter> {
    /**
     * These fields are assigned only in the constructor.
     */
    private Provider<IAccount> accountProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<DateFormat> announcementDateFormatProvider;
    private Provider<DateFormat> creationDateFormatProvider;

    public EventsFeedAdapter_Factory(Provider<IAccount> accountProvider, Provider<ImageLoader> imageLoaderProvider,
        Provider<DateFormat> announcementDateFormatProvider, Provider<DateFormat> creationDateFormatProvider) {
        this.accountProvider = accountProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.announcementDateFormatProvider = announcementDateFormatProvider;
        this.creationDateFormatProvider = creationDateFormatProvider;
    }

    public static Factory<EventsFeedAdapter> create(Provider<IAccount> accountProvider, Provider<ImageLoader> imageLoaderProvider,
        Provider<DateFormat> announcementDateFormatProvider, Provider<DateFormat> creationDateFormatProvider) {
        return new EventsFeedAdapter_Factory(accountProvider, imageLoaderProvider, announcementDateFormatProvider, creationDateFormatProvider);
    }

    @Override public EventsFeedAdapter get() {
        // The arguments go in constructor order. The creation-date format fills the adapter's
        // shortDateFormat parameter, so swapping the two DateFormat providers would swap how dates
        // appear in each row.
        return new EventsFeedAdapter(
            accountProvider.get(),
            imageLoaderProvider.get(),
            announcementDateFormatProvider.get(),
            creationDateFormatProvider.get());
    }

    /**
     * Builds an adapter straight from the given values, skipping the Providers. The last argument
     * again becomes the short date format.
     */
    public static EventsFeedAdapter newEventsFeedAdapter(IAccount account,
        ImageLoader imageLoader, DateFormat announcementDateFormat, DateFormat creationDateFormat) {
        return new EventsFeedAdapter(account, imageLoader, announcementDateFormat, creationDateFormat);
    }
}
