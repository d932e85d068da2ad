package com.microsoft.aad.adal;

/**
 * Stand-in for the ADAL prompt behaviour (the sign-in service is not rebuilt here): Always asks
 * the user to sign in even when a token is cached.
 */
public enum PromptBehavior {
    Always
}
