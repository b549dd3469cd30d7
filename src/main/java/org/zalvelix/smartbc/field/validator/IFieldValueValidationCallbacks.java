/*
 * Receives error reports and error-clearing signals from value validators.
 */
package org.zalvelix.smartbc.field.validator;

public interface IFieldValueValidationCallbacks {
    void onError(int stringResId, Object... arguments);

    void onErrorInvalidated();
}
