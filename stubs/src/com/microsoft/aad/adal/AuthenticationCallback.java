package com.microsoft.aad.adal;

/**
 * Stand-in for the ADAL sign-in callback (the sign-in service is not rebuilt here).
 */
public interface AuthenticationCallback<T> {
    void onSuccess(T result);

    void onError(Exception exc);
}
