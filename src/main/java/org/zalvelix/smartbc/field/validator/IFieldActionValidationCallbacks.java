/*
 * Receives error reports and error-clearing signals from action validators.
 */
package org.zalvelix.smartbc.field.validator;

public interface IFieldActionValidationCallbacks {
    void onError(int stringResId, Object... arguments);

    void onErrorInvalidated();
}
