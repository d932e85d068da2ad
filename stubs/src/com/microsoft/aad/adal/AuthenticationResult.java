package com.microsoft.aad.adal;

/**
 * Stand-in for the ADAL sign-in result (the sign-in service is not rebuilt here): an access token
 * and the user it was issued to.
 */
public class AuthenticationResult {

    private final String accessToken;
    private final UserInfo userInfo;

    AuthenticationResult(String accessToken, UserInfo userInfo) {
        this.accessToken = accessToken;
        this.userInfo = userInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
