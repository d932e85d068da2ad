package com.microsoft.aad.adal;

/**
 * Stand-in for the ADAL sign-in failure (the sign-in service is not rebuilt here).
 */
public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
