/*
 * Supplies the current account from AccountStorage, correcting a temporary flag on an account that
 * already has a mobile number or a social network, and restores the UserC300 record for that
 * account from UserC300Storage.
 */
package org.zalvelix.smartbc.injection.modules;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;

public class UserModule {
    IAccount provideUser(AccountStorage accountStorage) {
        IAccount account = accountStorage.getAccount();
        if (account.isAuthorized()) {
            Log.d("create account : " + account.hashCode());
            // Only authorized accounts are checked; a temporary one with a mobile number or a
            // linked social network has the flag cleared and is saved back to storage.
            if (account.isTemporary() && (account.hasMobile() || account.hasSocialNetworks())) {
                // Для исправления признака типа аккаунта, если аккаунт уже зарегистрирован
                Log.ec("Account has registered but temporary. Change flag forcibly!");
                account.setTemporary(false);
                accountStorage.updateAccount(account);
            }

        } else
            Log.d("account not authorized");
        return account;
    }

    UserC300 provideUserC300(UserC300Storage userC300Storage, IAccount account) {
        // May return null when storage restores nothing, and the factory for this method passes
        // that null through.
        UserC300 userC300 = userC300Storage.restoreAccount(account);
        if (userC300 != null)
            Log.d("create userC300 : " + userC300.hashCode());
        else
            Log.d("userC300 is null");
        return userC300;
    }
}
