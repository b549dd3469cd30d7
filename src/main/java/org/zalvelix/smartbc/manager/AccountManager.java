/*
 * Holds a preferences store and a logout listener in static fields set by initialize. It rebuilds
 * the stored account from JSON kept under one preferences key, and passes invalid-session notices
 * on to the listener. initialize has to run first, since the other two methods read those fields
 * without checks.
 */
package org.zalvelix.smartbc.manager;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.model.account.Account;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.data.source.local.PersistentPreferences;
import org.zalvelix.smartbc.util.StringUtils;

@Deprecated
public class AccountManager {

    private static PreferencesDataSource preferences;
    private static OnLogoutListener onLogoutListener;

    @Deprecated
    public static void initialize(Context context, OnLogoutListener onLogoutListener) {
        AccountManager.preferences = new PersistentPreferences(context);
        AccountManager.onLogoutListener = onLogoutListener;
    }

    @Deprecated
    public static IAccount restoreAccount() {
        // Field names map to lower-case underscore keys, so the stored JSON must use the same
        // scheme it was written with.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        String gsonAccount = preferences.getString("pref_param_account");
        // On a missing or empty value a default Account is written back, so the next call parses
        // that JSON instead of creating another account.
        if (StringUtils.isEmpty(gsonAccount)) {
            Log.i("[Account Manager] restore account => 'null' account");
            Account res = new Account();
            gsonAccount = gson.toJson(res);
            preferences.putString("pref_param_account", gsonAccount);

            return res;
        } else {
            Account account = gson.fromJson(gsonAccount, Account.class);
            Log.d("[Account Manager] restore account : " + account.hashCode());

            return account;
        }
    }

    @Deprecated
    public static void onInvalidSessionOccurred(Context context) {
        onLogoutListener.onInvalidated();
    }

}
