package org.zalvelix.smartbc.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import org.zalvelix.smartbc.api.HttpApi;

public class SystemInformationUtils {

    /**
     * Sent as User-Agent by every API request: the product name with the Android version and the
     * device model.
     */
    public static final String USER_AGENT_SYSTEM_INFORMATION = getAppProductName()
            + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";

    public static String getAppProductName() {
        return "prodom";
    }

    /**
     * Links to the user agreement and the privacy policy, for a TextView with
     * LinkSmbcMovementMethod.
     */
    public static CharSequence getEulaLinkedText(Context context) {
        return Html.fromHtml("Я принимаю условия " + getAgreementLinks());
    }

    public static CharSequence getSmsEulaLinkedText(Context context) {
        return Html.fromHtml("Продолжая, вы принимаете условия " + getAgreementLinks());
    }

    private static String getAgreementLinks() {
        return "<a href=\"" + HttpApi.getUserAgreementUrl() + "\">пользовательского соглашения</a> и <a href=\""
                + HttpApi.getPolicyUrl() + "\">политики конфиденциальности</a>";
    }
}
