/*
 * Supplies the online store screen's parts: the activity as its OnlineStoreView, a GooglePayment,
 * a Gson, and a fixed store base URL string.
 */
package org.zalvelix.smartbc.ui.activity.module;

import com.google.gson.Gson;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;
import org.zalvelix.smartbc.util.payment.GooglePaymentStub;

public class OnlineStoreActivityModule {
    private OnlineStoreActivity activity;

    public OnlineStoreActivityModule(OnlineStoreActivity activity) {
        this.activity = activity;
    }

    OnlineStoreView provideView() {
        return activity;
    }

    /**
     * Logs an info message and returns a new GooglePaymentStub on every call.
     */
    GooglePayment provideGooglePayment(SettingsDataSource settings) {
            Log.i("Google payment is disabled in settings => stub");
            return new GooglePaymentStub();
    }

    /**
     * Each call creates a separate Gson with default settings.
     */
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Returns the same constant base URL on every call.
     */
    String getStoreUrl() {
        return "https://store.example/v1/";
    }

}
