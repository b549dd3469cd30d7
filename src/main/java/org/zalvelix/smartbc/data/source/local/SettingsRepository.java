/*
 * Supplies app configuration: API and stories base URLs chosen from a JVM system property, the
 * build type and a stored environment suffix, fixed header values, and boolean flags from Firebase
 * Remote Config. init applies the settings and bundled defaults, then starts an asynchronous fetch
 * that activates the fetched values on success. getBoolean needs init to have run first, because
 * firebaseRemoteConfig stays null until then.
 */
package org.zalvelix.smartbc.data.source.local;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.SystemInformationUtils;

import ru.sbcs.prodom.R;

public class SettingsRepository implements SettingsDataSource {
    private final PreferencesDataSource preferences;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    public SettingsRepository(PreferencesDataSource preferences) {
        this.preferences = preferences;
    }

    public void init() {
        boolean isDebug = !AndroidUtils.isReleaseBuildType();
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(isDebug)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Non-release builds fetch with zero cache expiration, so every init fetches fresh values.
        // Release builds accept cached values up to 12 hours old, which is 43200 seconds.
        long cacheExpiration = isDebug ? 0 : TimeUnit.HOURS.toSeconds(12);
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean updated = task.isSuccessful();
                        if (updated) {
                            Log.d("remote fetch succeeded");
                            // Fetched values take effect only after activation. On failure, the
                            // defaults or the previously activated values remain in use.
                            firebaseRemoteConfig.activateFetched();
                        } else {
                            Log.d("remote fetch failed");
                        }
                    }
                });
    }

    @Override
    public String getSystemInformationHeader() {
        return SystemInformationUtils.USER_AGENT_SYSTEM_INFORMATION;
    }

    @Override
    public String getBaseApiUrl() {
        // -Dapp.api.url=http://127.0.0.1:PORT/ points the app at the server stand-in (stubs/server)
        if (System.getProperty("app.api.url") != null)
            return System.getProperty("app.api.url");
        // The precedence is: the system property, then the fixed release URL, then a URL built
        // from the environment suffix.
        if (AndroidUtils.isReleaseBuildType())
            return "https://api.prodom.smart.space/";
        // non-release environments are reached over plain http
        String api = "https://api.prodom." + getEnvironmentSuffix() + "smart.space/";
        // With the default suffix test-1., that suffix sits between prodom. and smart.space, and
        // replace then turns the https scheme into http.
        if (api.contains("https"))
            api = api.replace("https", "http");
        return api;
    }

    @Override
    public String getBannersPlayerUrl(Context ctx) {
        // The override path appends stories/, so the property value needs a trailing slash. Unlike
        // the API URL, the non-release stories URL keeps https.
        if (System.getProperty("app.api.url") != null)
            return System.getProperty("app.api.url") + "stories/";
        if (AndroidUtils.isReleaseBuildType())
            return "https://stories.prodom.smart.space/";
        String url = "https://stories.prodom." + getEnvironmentSuffix() + "smart.space/";
        return url;
    }

    @Override
    public String getEnvironmentSuffix() {
        // Returns test-1. when nothing is stored. A stored empty suffix puts smart.space directly
        // after prodom. in both built URLs.
        return preferences.getString("settings.environment", "test-1.");
    }

    @Override
    public void setEnvironmentSuffix(String suffix) {
        // Null or empty is stored as empty, and a value with no dot gets one appended, so dev
        // becomes dev. A value containing a dot anywhere, such as a.b, is stored unchanged.
        if (suffix == null || suffix.isEmpty()) {
            suffix = "";
        } else if (!suffix.contains(".")) {
            suffix += ".";
        }
        preferences.putString("settings.environment", suffix);
    }

    @Override
    public boolean getBoolean(String key) {
        // Before a fetch is activated, this returns the bundled default. If init has not run, it
        // throws NullPointerException because firebaseRemoteConfig is null.
        return firebaseRemoteConfig.getBoolean(key);
    }

    @Override
    public boolean isProdom() {
        return AndroidUtils.isProdom();
    }

    @Override
    public String getRequestAcceptHeader() {
        return "application/vnd.smartspace.v2.8+json";
    }

    @Override
    public int managementCompanyId() {
        // Always 0 in this class, and shouldSendCompanyManagementId below always returns false.
        return 0;
    }

    @Override
    public boolean shouldSendCompanyManagementId() {
        return false;
    }
}
