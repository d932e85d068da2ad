/*
 * Obtains an access token from the authentication service and keeps its text in the DataStore so
 * later checks can tell whether one is held. getToken sends the two input tokens plus a fixed
 * platform string. It runs the network call on the IO scheduler and delivers the result on the
 * Android main thread. On success it turns the response's expiry timestamp into a remaining
 * lifetime and stores the token text with that lifetime. On failure it hands the error to
 * GlobalErrorHandler and still passes it downstream; isTokenValid and retrieveToken only read back
 * the key getToken writes.
 */
package com.evdaro.networktools.data.authentication.internal

import android.util.Log
import com.evdaro.data.datastore.LifeTime
import com.evdaro.networktools.core.authentication.internal.SprintTokenRepository
import com.evdaro.networktools.core.authentication.internal.model.TokenRequest
import com.evdaro.networktools.core.authentication.internal.model.TokenResponse
import com.evdaro.networktools.view.ui.common.GlobalErrorHandler
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.platform.data.service.CommonHeaders
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Fetches a token from the authentication endpoint and saves it in DataStore under TOKEN for the
 * time left until the response's expiry.
 */
class SprintTokenRepositoryImpl(
        val dataStore: DataStore,
        private val authenticationAPIService: AuthenticationAPIService) : SprintTokenRepository {

    /**
     * Key shared by every read and write of the token; the lookups in retrieveToken and
     * isTokenValid find nothing unless getToken has written under this same key.
     */
    internal val TOKEN = "magicbox_token"

    internal val TAG = "SprintToken"

    override fun retrieveToken(): Single<TokenResponse> {

        return dataStore.getEntity(TOKEN, TokenResponse::class).toSingle()
    }

    override fun isTokenValid(): Single<Boolean> {

        // The token is stored as its text: it is valid while one is stored and not expired.
        return dataStore.getEntity(TOKEN, String::class, "").map { it.isNotEmpty() }
    }

    /**
     * Returns the service response unchanged; the DataStore write is started inside doOnSuccess
     * and not awaited, so a subscriber may receive the token before it is saved.
     */
    override fun getToken(msToken: String, googleToken: String): Single<TokenResponse> {
        val header = CommonHeaders()

        return authenticationAPIService
                .requestToken(header.getCommonHeader(), getTokenRequestPostBody(msToken, googleToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Example: if expiresAt parses to 1,000,000 ms since the epoch and now is
                    // 400,000 ms, the token is stored with a 600,000 ms lifetime; an expiry
                    // already in the past gives a negative value.
                    val tokenLife = getTokenLife(it) - System.currentTimeMillis()
                    // Only the token text is stored, not the whole response, which is why
                    // isTokenValid reads the entry as a String.
                    dataStore.addEntity(TOKEN, it.token, LifeTime.set(tokenLife, TimeUnit.MILLISECONDS))
                            .subscribe({
                                Log.d(TAG, "success")
                            })
                }
                .doOnError { GlobalErrorHandler.handleError(it) }
    }

    /**
     * Arguments go to TokenRequest by position: first token, second token, then the fixed platform
     * string.
     */
    private fun getTokenRequestPostBody(adToken: String, deviceToken: String): TokenRequest {
        return TokenRequest(adToken, deviceToken, "Android")
    }


    /**
     * Reads expiresAt in day-month-year hour:minute:second form as epoch milliseconds;
     * SimpleDateFormat uses the device's default time zone, and text it cannot parse throws
     * ParseException.
     */
    internal fun getTokenLife(tokenResponse: TokenResponse): Long {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(tokenResponse.expiresAt)

        return date.time
    }

    /**
     * Example: 90,061,000 ms is 1 day (86,400,000), leaving 3,661,000 for 1 hour, 61,000 for 1
     * minute and 1,000 for 1 second, giving "1 Days 1 Hours 1 Minutes 1 Seconds"; leftover
     * milliseconds are dropped and zero yields all zeros.
     */
    fun getDurationBreakdown(millis: Long): String {
        if (millis < 0) {
            throw IllegalArgumentException("Duration must be greater than zero!")
        }

        val days = TimeUnit.MILLISECONDS.toDays(millis)
        // Each unit is subtracted before the next smaller one is taken, so every field holds only
        // its remainder, for example hours stay below 24.
        var newMillis = millis - TimeUnit.DAYS.toMillis(days)

        val hours = TimeUnit.MILLISECONDS.toHours(newMillis)
        newMillis -= TimeUnit.HOURS.toMillis(hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(newMillis)
        newMillis -= TimeUnit.MINUTES.toMillis(minutes)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(newMillis)


        val sb = StringBuilder(64)
        sb.append(days)
        sb.append(" Days ")
        sb.append(hours)
        sb.append(" Hours ")
        sb.append(minutes)
        sb.append(" Minutes ")
        sb.append(seconds)
        sb.append(" Seconds")

        return sb.toString()
    }


}
