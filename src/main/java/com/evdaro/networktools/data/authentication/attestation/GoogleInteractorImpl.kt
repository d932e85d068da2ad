/*
 * Requests a SafetyNet attestation for a random nonce and delivers the response through a Single.
 * When the Single is subscribed, it first checks that Google Play services report SUCCESS; any
 * other status becomes an error, and SafetyNet is not called. The attestation task's success and
 * failure listeners forward to the emitter, and any exception thrown while setting up the call is
 * also emitted as an error.
 */
package com.evdaro.networktools.data.authentication.attestation

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi.AttestationResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.evdaro.networktools.R
import com.evdaro.networktools.core.authentication.attestation.GoogleInteractor
import com.evdaro.support.common.util.logging.Logger
import io.reactivex.Single
import java.security.SecureRandom

class GoogleInteractorImpl(
    private val context: Context,
    private val logger: Logger
) : GoogleInteractor {

    val TAG = "GoogleInteractor"
    /**
     * One SecureRandom is kept per instance and reused for every nonce.
     */
    private val mRandom = SecureRandom()

    override fun attest(): Single<AttestationResponse> {

        logger.d(TAG, "Authenticating...")
        // The nonce is made once per attest call, outside Single.create, so every subscription to
        // the same returned Single sends the same 24 bytes.
        val nonce = ByteArray(24)
        mRandom.nextBytes(nonce)

        return Single.create<AttestationResponse>{ emitter ->

            try {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    val client = SafetyNet.getClient(context)
                    // The call is asynchronous, so the Single stays pending until one of the two
                    // listeners fires; the key comes from a string resource.
                    client.attest(nonce, context.getString(R.string.ApiKey))
                        .addOnSuccessListener(OnSuccessListener {
                            logger.d(TAG, "Safetynet Token received")
                            emitter.onSuccess(it)
                            }
                        )
                        .addOnFailureListener(OnFailureListener {
                            logger.d(TAG, "Authentication failure listener...")
                            emitter.onError(it)
                        })

                } else {
                    logger.d(TAG, "Authentication failed...")
                    emitter.onError(Throwable("Cannot get Google attestation token"))
                }
            } catch (e: Throwable){
                logger.d(TAG, "Authentication exception...")
                emitter.onError(e)
            }
        }
    }
}
