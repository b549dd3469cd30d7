// Stand-in for the VK SDK's VKAccessToken; the login stand-in never yields one.
package com.vk.sdk;

public class VKAccessToken {
    public String accessToken;
}
