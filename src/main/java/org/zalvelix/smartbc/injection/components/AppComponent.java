/*
 * Declares an injection graph with three roles. It yields a UserComponent from a UserModule,
 * exposes the settings data source and analytics, and fills dependencies into the application, the
 * messaging service, three activities and the geolocation helper.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.injection.modules.UserModule;
import org.zalvelix.smartbc.push.FCMMessagingService;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.util.GeoLocationApi;

public interface AppComponent {
    UserComponent plus(UserModule userModule);
    SettingsDataSource getSettingsDataSource();
    Analytics getAnalytics();

    void inject(App application);
    void inject(FCMMessagingService fcmService);
    void inject(NewIssueActivity activity);
    void inject(SelectLocationActivity activity);
    void inject(GeoLocationApi geoLocationApi);
    void inject(PhotoViewerActivity activity);
}
