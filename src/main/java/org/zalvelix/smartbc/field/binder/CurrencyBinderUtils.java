package org.zalvelix.smartbc.field.binder;

import java.util.Currency;

import org.zalvelix.smartbc.field.DecimalField;

import ru.sbcs.prodom.R;

/**
 * Picks the icon shown next to a DecimalField.
 */
public class CurrencyBinderUtils {

    /**
     * Keeps the field's own icon unless the currency is RUB. In that case the ruble drawable
     * replaces it.
     */
    public static int getCurrencyIconResId(DecimalField field) {
        int iconResId = field.getIconResId();
        final Currency currency = getCurrencyWithRubFallback(field);
        if ("RUB".equalsIgnoreCase(currency.getCurrencyCode())) {
            iconResId = R.drawable.ic_currency_rub_black_24dp_vector;
        }
        return iconResId;
    }

    //--------------------------------------------------------------------------------------------
    //  Internal
    //--------------------------------------------------------------------------------------------

    private static Currency getCurrencyWithRubFallback(DecimalField field) {
        // The field's ISO code must be one Currency accepts; RUB is the fallback.
        Currency currency = Currency.getInstance(field.getCurrencyIsoCode());
        if (currency == null) {
            currency = Currency.getInstance("RUB");
        }
        return currency;
    }

}
