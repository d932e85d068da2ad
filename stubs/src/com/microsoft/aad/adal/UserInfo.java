package com.microsoft.aad.adal;

/**
 * Stand-in for the ADAL signed-in user (the sign-in service is not rebuilt here).
 */
public class UserInfo {

    private final String userId;

    UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
