/*
 * Gets an authentication result, preferring a silent token request for a user ID cached in the
 * data store and falling back to interactive sign-in when no ID is cached or the silent request
 * fails. Each interactive success writes the returned user ID to the store, so a later call can go
 * silent. clearToken writes an empty ID, which sends the next authenticate call down the
 * interactive path. Errors are logged before they reach the caller, and the result is scheduled
 * through applyCommonSchedulers.
 */
package com.evdaro.networktools.data.authentication

import com.microsoft.aad.adal.AuthenticationResult
import com.evdaro.networktools.core.authentication.InteractiveAuthenticator
import com.evdaro.networktools.core.authentication.MSInteractor
import com.evdaro.support.common.rx.applyCommonSchedulers
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.datastore.DataStore
import io.reactivex.Single

private const val TAG = "MSInteractor"
private const val KEY_USER_ID = "com.evdaro.networktools.data.authentication.USER_ID"

class MSInteractorImpl(
    private val logger: Logger,
    private val authContext: AuthenticationContextWrapper,
    private val interactiveAuthenticator: InteractiveAuthenticator,
    private val dataStore: DataStore
) : MSInteractor {

    /**
     * The empty default is what a missing key yields, and authenticate reads an empty value as no
     * cached user.
     */
    private val userId: Single<String> = dataStore.getEntity(KEY_USER_ID, String::class, "")

    override fun clearToken() {
        // This blocks the calling thread until the write completes, so a following authenticate
        // call already sees the cleared ID.
        dataStore.addEntity(KEY_USER_ID, "").blockingAwait()
    }

    override fun authenticate(): Single<AuthenticationResult> {
        logger.d(TAG, "Authenticating...")

        return userId
            .flatMap {
                if (it.isEmpty()) {
                    logger.d(TAG, "No cached user ID. Authenticating interactively.")
                    interactiveAuth(dataStore)
                } else {
                    logger.d(TAG, "Cached user ID exists. Authenticating silently")
                    // Any silent failure, including the null result turned into an error below,
                    // falls back to interactive sign-in, which overwrites the cached ID.
                    silentAuth(authContext, it)
                        .onErrorResumeNext { error: Throwable ->
                            logger.d(TAG, "Silent authentication failed; attempting interactive auth")
                            interactiveAuth(dataStore)
                        }
                }
            }
            .doOnError { logger.e(TAG, "Authentication error occurred", it) }
            .applyCommonSchedulers()
    }

    private fun silentAuth(authContext: AuthenticationContextWrapper,
                           userId: String): Single<AuthenticationResult> {
        // The silent call is synchronous and runs on whatever thread subscribes; a null result
        // becomes an error so the caller's fallback runs.
        return Single.create {
            try {
                val authenticationResult = authContext.acquireTokenSilentSync(userId)

                if (authenticationResult != null) {
                    it.onSuccess(authenticationResult)
                } else {
                    throw UnknownError("Auth context succeeded but returned a null auth result")
                }
            } catch (throwable: Throwable) {
                logger.e(TAG, "Failed to obtain token silently.", throwable)
                it.onError(throwable)
            }
        }
    }

    private fun interactiveAuth(dataStore: DataStore): Single<AuthenticationResult> {
        return interactiveAuthenticator
            .authenticate()
            .flatMap {
                // The user ID is stored first and the same result is emitted only after that; a
                // failed write turns the whole Single into an error.
                dataStore.addEntity(KEY_USER_ID, it.userInfo.userId).toSingleDefault(it)
            }
    }
}
