/*
 * Wraps one ADAL AuthenticationContext, built from the injected Context with a fixed authority and
 * authority validation turned off. Callers request tokens for a single fixed resource, client id
 * and redirect URI without passing them.
 */
package com.evdaro.networktools.data.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationContext
import com.microsoft.aad.adal.AuthenticationException
import com.microsoft.aad.adal.AuthenticationResult
import com.microsoft.aad.adal.PromptBehavior
import javax.inject.Inject

private const val RESOURCE = "https://graph.windows.net/"
private const val CLIENT_ID = "YOUR_CLIENT_ID"
private const val REDIRECT_URL = "com.evdaro.networktools.beta://auth"

private const val AUTHORITY = "https://login.microsoftonline.com/example-tenant.onmicrosoft.com"

class AuthenticationContextWrapper @Inject constructor(context: Context) {

    private val authContext = AuthenticationContext(context, AUTHORITY, false)

    fun acquireTokenInteractively(
            activity: Activity,
            callback: AuthenticationCallback<AuthenticationResult>) {
        // PromptBehavior.Always makes ADAL show the sign-in prompt on every call instead of
        // reusing a cached token; the outcome arrives only through the callback.
        authContext.acquireToken(activity, RESOURCE, CLIENT_ID, REDIRECT_URL,
                PromptBehavior.Always, callback)
    }

    @Throws(AuthenticationException::class, InterruptedException::class)
    fun acquireTokenSilentSync(userId: String): AuthenticationResult? {
        return authContext.acquireTokenSilentSync(RESOURCE, CLIENT_ID, userId)
    }

    /**
     * Must be called from the host activity's onActivityResult so ADAL can complete an interactive
     * request started there.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authContext.onActivityResult(requestCode, resultCode, data)
    }

}
