/*
 * Contract for sending throwables and log lines, and attaching the current IAccount.
 */
package org.zalvelix.common.interfaces;

public interface CrashlyticsLogger {

    void sendException(Throwable exception);

    void sendLog(String message);

    void setAccount(IAccount account);
}
