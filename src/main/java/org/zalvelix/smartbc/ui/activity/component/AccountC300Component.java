/*
 * Declares injection of dependencies into an AccountC300Activity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;

public interface AccountC300Component {
    void inject(AccountC300Activity activity);
}
