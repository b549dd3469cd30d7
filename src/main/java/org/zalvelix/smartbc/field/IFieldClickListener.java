/*
 * Callback receiving a clicked field and a value of its type.
 */
package org.zalvelix.smartbc.field;

public interface IFieldClickListener<M, F extends Field<M>> {
    void onFieldClicked(F field, M attribute);
}
