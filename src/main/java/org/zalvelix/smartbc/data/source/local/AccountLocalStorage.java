/*
 * Keeps one account as Gson JSON under a single preference key, plus the push token and a
 * per-account selected location. Account writes store the JSON, call App.clearUserComponent, and
 * then have AccountChangedListener queue the matching callback. Reads rebuild a new Account object
 * from the stored JSON each time.
 */
package org.zalvelix.smartbc.data.source.local;

import com.google.gson.Gson;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.account.Account;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.util.StringUtils;

public class AccountLocalStorage implements AccountStorage {
    private final PreferencesDataSource preferences;
    private final AccountChangedListener accountChangedListener;
    private Gson gson;

    public AccountLocalStorage(PreferencesDataSource preferences, AccountChangedListener accountChangedListener, Gson gson) {
        this.preferences = preferences;
        this.accountChangedListener = accountChangedListener;
        this.gson = gson;
    }

    @Override
    public IAccount getAccount() {
        String accJson = preferences.getString("pref_param_account");
        // If the stored string is missing or empty, a default Account is saved and returned.
        // Callers never get null, and later reads find that JSON.
        if (StringUtils.isEmpty(accJson)) {
            Log.i("[LocalStorage] create account 'null' account");
            Account account = new Account();
            String json = gson.toJson(account);
            preferences.putString("pref_param_account", json);
            return account;
        }
        Account account;
        // Each read deserializes anew, so changes to the returned object stay local until passed
        // to updateAccount.
        account = gson.fromJson(accJson, Account.class);
        Log.d("[LocalStorage] restore account: " + account.hashCode() + "; authorized: " + account.isAuthorized());
        return account;
    }

    @Override
    public void updateAccount(IAccount account) {
        Log.d("[LocalStorage] update account: " + account.hashCode());
        String json = gson.toJson(account);
        preferences.putString("pref_param_account", json);
        // The user component is cleared before the change notification is queued. Listeners then
        // run later on the scheduler.
        App.clearUserComponent();
        accountChangedListener.notifyAccountChanged(account);
    }

    @Override
    public void createAccount(IAccount account) {
        Log.d("[LocalStorage] create account: " + account.hashCode());
        String json = gson.toJson(account);
        preferences.putString("pref_param_account", json);
        App.clearUserComponent();
        accountChangedListener.notifyAccountCreated(account);
    }

    @Override
    public void deleteAccount() {
        Log.d("Remove account");
        preferences.remove("pref_param_account");
        App.clearUserComponent();
        accountChangedListener.notifyAccountDeleted();
    }

    @Override
    public boolean hasPushToken() {
        // Only a missing token counts as absent. A stored empty string still reports true.
        return getPushToken() != null;
    }

    @Override
    public String getPushToken() {
        String pushToken = preferences.getString("pref_param_push_token");
        Log.d("Saved push token: " + pushToken);
        return pushToken;
    }

    @Override
    public void savePushToken(String pushToken) {
        Log.d("Save new push token: " + pushToken);
        preferences.putString("pref_param_push_token", pushToken);
    }

    @Override
    public void deletePushToken() {
        Log.d("Delete push token: " + getPushToken());
        preferences.remove("pref_param_push_token");
    }

    @Override
    public long getSelectedLocation() {
        // The key is the prefix plus the account id, so id 42 gives pref_param_added_location42,
        // and -1 means nothing is saved. Calling getAccount here may also create and store a
        // default account.
        return preferences.getLong("pref_param_added_location" + getAccount().getId(), -1);
    }

    @Override
    public void putSelectedLocation(long id) {
        preferences.putLong("pref_param_added_location" + getAccount().getId(), id);
    }
}
