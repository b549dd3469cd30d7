// Stand-in for CrashlyticsCore (com.crashlytics.sdk.android:crashlytics-core): reports and keys go nowhere.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable e) {
    }

    public void log(String msg) {
    }

    public void setString(String key, String value) {
    }

    public void setLong(String key, long value) {
    }

    public void setBool(String key, boolean value) {
    }

    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            // Shared instance, disabled ignored; the real builder makes a new core.
            return INSTANCE;
        }
    }
}
