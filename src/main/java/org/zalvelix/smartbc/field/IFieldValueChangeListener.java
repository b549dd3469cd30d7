/*
 * Callback receiving a changed field and its previous value.
 */
package org.zalvelix.smartbc.field;

public interface IFieldValueChangeListener<M, F extends Field<M>> {
    void onFieldValueChanged(F field, M oldValue);
}
