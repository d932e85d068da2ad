/*
 * Runs an interactive ADAL sign-in behind a blocking Single. Subscribing stores the emitter, arms
 * a one-shot latch and launches a dedicated activity through ActivityProxy, then waits. The
 * proxy's AuthBundle carries the wrapper, callback and logger into that activity, which checks its
 * start code, starts ADAL's interactive request and forwards activity results. ADAL then calls the
 * shared callback, which emits the result or error and releases the latch so the subscriber can
 * close the activity.
 */
package com.evdaro.networktools.data.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationResult
import com.evdaro.networktools.R
import com.evdaro.networktools.core.authentication.InteractiveAuthenticator
import com.evdaro.support.common.util.logging.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

private const val TAG = "InteractiveAuth"
private const val KEY_START_CODE = "com.evdaro.networktools.data.authentication.START_CODE"
/**
 * Default for a missing extra, so an intent without the extra fails the start-code check.
 */
private const val INVALID_START_CODE = -1
/**
 * Fixed marker derived from TAG; ActivityProxy.start puts it in the launch intent and safeStart
 * requires it.
 */
private val START_CODE = TAG.hashCode()

class InteractiveAuthenticatorImpl(
        private val logger: Logger,
        private val context: Context,
        private val authContext: AuthenticationContextWrapper)
    : InteractiveAuthenticator {

    // Runs on each subscription and holds the subscribing thread until the callback counts the
    // latch down.
    private val authenticateSingle = Single.create<AuthenticationResult> {
        // Emitter and latch are replaced before the activity starts, so the callback finds this
        // subscription's pair.
        authenticationEmitter = it
        countDownLatch = CountDownLatch(1)
        ActivityProxy.start(context, authContext, callback, logger)
        // wait until we get a result from the authentication flow
        countDownLatch.await()

        // finish will no-op if the activity has already been destroyed;
        // otherwise it will close the auth activity
        ActivityProxy.finish()
    }

    // Written only inside the Single's body, so the callback must not run before the first
    // subscription.
    private lateinit var authenticationEmitter: SingleEmitter<AuthenticationResult>

    // One count, renewed at each subscription: the first callback call releases the waiting
    // subscriber.
    private var countDownLatch = CountDownLatch(1)

    // Shared with the activity through AuthBundle; each outcome emits first and counts down
    // second, so the result is delivered before the subscriber resumes and closes the activity.
    private val callback = object : AuthenticationCallback<AuthenticationResult> {
        override fun onSuccess(result: AuthenticationResult?) {
            // A null result becomes an error, since an RxJava Single cannot emit null.
            if (result == null) {
                authenticationEmitter.onError(UnknownError("Authentication callback received a null auth result"))
            } else {
                authenticationEmitter.onSuccess(result)
            }
            countDownLatch.countDown()
        }

        override fun onError(exc: Exception?) {
            // A null exception is replaced so onError always receives a non-null Throwable.
            val receivedExc = exc ?: UnknownError("onError was called with a null exception")
            authenticationEmitter.onError(receivedExc)
            countDownLatch.countDown()
        }
    }

    // Returns the same cold Single each time; every subscription launches a new sign-in.
    override fun authenticate(): Single<AuthenticationResult> = authenticateSingle

    // Host activity for the ADAL prompt; its collaborators come only from ActivityProxy, not from
    // the intent.
    class ADAuthenticationActivity : Activity() {

        /**
         * Filled only by a successful safeStart from the proxy's AuthBundle.
         */
        private lateinit var authContext: AuthenticationContextWrapper
        private lateinit var callback: AuthenticationCallback<AuthenticationResult>
        private lateinit var logger: Logger

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_ad_authentication)
            // Registered before validation so ActivityProxy.finish can reach this activity through
            // the bundle's weak reference.
            ActivityProxy.onActivityCreated(this)
            if (!safeStart()) {
                finish()
            } else {
                logger.d(TAG, "Acquiring token interactively via auth activity")
                authContext.acquireTokenInteractively(this, callback)
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            logger.v(TAG, "onActivityResult")
            // Lets ADAL finish the interactive request and invoke the shared callback.
            authContext.onActivityResult(requestCode, resultCode, data)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Clears the weak reference and drops the bundle, so a later ActivityProxy.finish does
            // nothing and the next start must install a new bundle.
            ActivityProxy.onActivityDestroyed()
        }

        private fun safeStart(): Boolean {
            // An intent from ActivityProxy.start carries START_CODE and passes; one without the
            // extra yields INVALID_START_CODE and fails.
            val startCode = intent.getIntExtra(KEY_START_CODE, INVALID_START_CODE)
            // Checks run in order, wrong code first, then missing bundle; only when both pass are
            // the three fields copied from the bundle.
            return when {
                startCode != START_CODE -> {
                    authActivityFailure("Invalid start code")
                    false
                }
                ActivityProxy.authBundle == null -> {
                    authActivityFailure("ActivityProxy not initialized")
                    false
                }
                else -> {
                    val authBundle = ActivityProxy.authBundle!!
                    logger = authBundle.logger
                    authContext = authBundle.authContext
                    callback = authBundle.callback
                    true
                }
            }
        }

        private fun authActivityFailure(reason: String) {
            Log.e(TAG, "Interactor was not correctly initialized. Reason: $reason\nClosing auth activity.")
            // The waiting flow, if any, is told through the bundle: this activity's own callback
            // is set only by a valid start.
            ActivityProxy.authBundle?.callback?.onError(Exception(reason))
        }

    }

    private object ActivityProxy {

        /**
         * Link between the subscriber and the activity; set by start, cleared when the activity is
         * destroyed, and assignable only here.
         */
        var authBundle: AuthBundle? = null
            private set

        fun start(
                context: Context,
                authContext: AuthenticationContextWrapper,
                callback: AuthenticationCallback<AuthenticationResult>,
                logger: Logger) {
            // Set before startActivity so it exists when the activity's onCreate reads it.
            authBundle = AuthBundle(authContext, callback, logger)
            // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a Context that is not an
            // Activity.
            val intent = Intent(context, ADAuthenticationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(KEY_START_CODE, START_CODE)
            context.startActivity(intent)
        }

        fun finish() {
            // Goes through the weak reference, so an already cleared or collected activity is
            // skipped.
            authBundle?.activityRef?.get()?.finish()
        }

        fun onActivityCreated(activity: Activity) {
            authBundle?.onActivityCreated(activity)
        }

        // activity methods
        fun onActivityDestroyed() {
            authBundle?.onActivityDestroyed()
            authBundle = null
        }

        /**
         * Holds the collaborators handed to the activity, plus a weak reference so the proxy does
         * not keep a destroyed activity alive.
         */
        class AuthBundle(
                authContext: AuthenticationContextWrapper,
                callback: AuthenticationCallback<AuthenticationResult>,
                val logger: Logger) {

            var authContext: AuthenticationContextWrapper = authContext
                private set

            var callback: AuthenticationCallback<AuthenticationResult> = callback
                private set

            /**
             * Null until the activity's onCreate registers it.
             */
            var activityRef: WeakReference<Activity>? = null
                private set

            fun onActivityCreated(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            fun onActivityDestroyed() {
                // Clears the referent but keeps the reference, so get() then returns null.
                activityRef?.clear()
            }

        }

    }

}
