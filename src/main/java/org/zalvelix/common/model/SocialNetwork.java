/*
 * Maps each social network to the name used for it in API data, with UNKNOWN as the fallback.
 */
package org.zalvelix.common.model;

import org.zalvelix.common.utils.Log;

public enum SocialNetwork {
    FB("facebook"),
    GP("google"),
    VK("vk"),
    UNKNOWN("unknown");

    private String apiName;

    SocialNetwork(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    /**
     * Linear search on apiName; null throws NullPointerException, while an unmatched name is
     * logged and yields UNKNOWN.
     */
    public static SocialNetwork valueOfByApiName(String apiName) {
        if (apiName == null)
            throw new NullPointerException("apiName == null");
        for (SocialNetwork e : values())
            if (e.apiName.equals(apiName))
                return e;
        Log.ec("unknown network: " + apiName);
        return UNKNOWN;
    }
}
