package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the ADAL authentication context (the sign-in service is not rebuilt here): a plain
 * sign-in with no screen. acquireToken signs in this device's user of the authority (a user id
 * made on first sign-in), issues a new random access token for the resource and client, keeps it
 * in a token cache in the app's preferences, and reports it to the callback on the main thread.
 * acquireTokenSilentSync answers from that cache and fails for a user with no cached token.
 */
public class AuthenticationContext {

    private static final String CACHE = "com.microsoft.aad.adal.cache";

    private final SharedPreferences cache;
    private final String authority;

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
        this.cache = context.getApplicationContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        this.authority = authority;
    }

    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, final AuthenticationCallback<AuthenticationResult> callback) {
        String userId = cache.getString(authority, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        String accessToken = UUID.randomUUID().toString();
        cache.edit()
                .putString(authority, userId)
                .putString(tokenKey(resource, clientId, userId), accessToken)
                .apply();
        final AuthenticationResult result = new AuthenticationResult(accessToken, new UserInfo(userId));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public AuthenticationResult acquireTokenSilentSync(String resource, String clientId, String userId)
            throws AuthenticationException, InterruptedException {
        String accessToken = cache.getString(tokenKey(resource, clientId, userId), null);
        if (accessToken == null) {
            throw new AuthenticationException("No cached token for user " + userId);
        }
        return new AuthenticationResult(accessToken, new UserInfo(userId));
    }

    /** The stand-in signs in without a screen of its own, so no activity result is meant for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String tokenKey(String resource, String clientId, String userId) {
        return authority + "|" + resource + "|" + clientId + "|" + userId;
    }
}
