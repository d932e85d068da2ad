/*
 * Fetches MAG data as a string by sending an HTTP GET to the current environment's MAG service URL
 * over a cellular network requested from ConnectivityManager. requestMagData wraps
 * requestForMagData, which defers to makeCall. makeCall registers a NetworkCallback, and that
 * callback's onAvailable performs the call and completes the Single. The callback is kept in a
 * shared field so that the doFinally step in requestMagData can unregister it when the Single
 * ends. A non-200 status or any thrown exception becomes an error whose message is one of the
 * companion constants.
 */
package com.evdaro.support.platform.data.authentication

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.evdaro.support.common.exception.NoConnectivityException
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.platform.core.environment.EnvironmentRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class MagNetworkService(
  private val logger: Logger,
  private val connectivityManager: ConnectivityManager,
  private val environmentRepository: EnvironmentRepository
) {

  /**
   * Value sent in the x-app header of each request.
   */
  private val APP_ID = "X4Z"
  /**
   * Header that carries the mdn when one is given.
   */
  private val X_PCS_MDN_TEST = "x-pcs-mdn-test"
  private val X_APP = "x-app"
  private val SIX_DOT_ZERO = "6.0"
  private val NETWORK_LOST_ERROR = "NETWORK_LOST_ERROR"

  private val client: OkHttpClient
  /**
   * Kept so the callback can be unregistered and cleared once the request ends.
   */
  private var networkCallBack: NetworkCallback? = null

  init {
    val builder = OkHttpClient.Builder()
    // Build type is fixed to "release", so body logging is never enabled
    if ("release" != "release") {
      builder.addNetworkInterceptor(
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
      )
      builder.addInterceptor(
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
      )
    }
    client = builder.build()
  }

  /**
   * The callback is unregistered once the single terminates or is disposed. The whole wait is
   * capped at 15 seconds, after which NoConnectivityException is emitted.
   */
  fun requestMagData(mdn: String): Single<String> {
    logger.d("amk", "request MAG data 2")
    return requestForMagData(mdn)
      .doFinally {
        logger.d("amk", "do finally")
        networkCallBack?.let {
          connectivityManager.unregisterNetworkCallback(it)
          networkCallBack = null
        }
      }
      .timeout(15L, TimeUnit.SECONDS, Single.error(NoConnectivityException()))
  }

  private fun makeCall(
    mdn: String,
    emitter: SingleEmitter<String>
  ) {
    // This is an exact string match, so "6.0" takes this branch while "6.0.1" goes on to the
    // network request.
    if (Build.VERSION.RELEASE == SIX_DOT_ZERO) {
      printSixDotZeroError()
      // It fails at once without registering a callback, so doFinally has nothing to unregister.
      emitter.onError(Error(SIX_DOT_ZERO_ERROR))
    } else {
      val networkRequestBuilder = NetworkRequest.Builder()
      // Asking for cellular transport with internet capability makes the system provide a mobile
      // data network even when Wi-Fi is connected.
      networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      val networkRequest = networkRequestBuilder.build()

      try {
        // Stored in the field so that doFinally in requestMagData can unregister it later.
        networkCallBack = object : NetworkCallback() {
          // If the cellular network is lost, the request fails with NETWORK_LOST_ERROR, unless it
          // has already ended.
          override fun onLost(network: Network) {
            emitter.tryOnError(Exception(NETWORK_LOST_ERROR))
          }

          override fun onAvailable(network: Network) {
            super.onAvailable(network)
            var conn: HttpURLConnection? = null
            try {
              // The URL is read when the network becomes available, so the environment selected at
              // that moment decides the target.
              val url = URL(environmentRepository.environment.magServiceUrl)
              // Opening the connection through this Network object binds the request to the
              // cellular network rather than the default one.
              conn = network.openConnection(url) as HttpURLConnection
              try {
                conn.addRequestProperty(X_APP, APP_ID)
                // The mdn header is added only for a non-null, non-empty mdn, and the empty string
                // sends no header.
                if (!TextUtils.isEmpty(mdn)) {
                  conn.addRequestProperty(X_PCS_MDN_TEST, mdn)
                }
                conn.requestMethod = "GET"
                // Reading responseCode sends the request and blocks until the status line arrives.
                val responseCode = conn.responseCode
                Log.d("care", "getNetworkCallObservable() responseCode:$responseCode")
                if (responseCode == HttpURLConnection.HTTP_OK) {
                  val reader =
                    BufferedReader(
                      InputStreamReader(
                        conn.inputStream,
                        Charset.forName("UTF-8")
                      )
                    )
                  val response = StringBuilder()
                  var inputLine = reader.readLine()
                  // Lines are joined with no separator, so a body of "a\nb" is emitted as "ab".
                  while (inputLine != null) {
                    response.append(inputLine)
                    inputLine = reader.readLine()
                  }
                  reader.close()
                  emitter.onSuccess(response.toString())
                } else {
                  Log.d("care", "makeCall() errorCode:$responseCode")
                  // A 403 maps to MAG_ACCESS_FAIL, and any other non-200 code, such as 201 or 500,
                  // maps to MAG_FAIL.
                  if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    emitter.onError(Exception(MAG_ACCESS_FAIL))
                  } else {
                    emitter.onError(Exception(MAG_FAIL))
                  }
                }
              } catch (e2: Exception) {
                Log.e("care", "makeCall() ", e2)
                // tryOnError is used here because the emitter may already have completed before
                // the exception was thrown.
                emitter.tryOnError(Exception(MAG_FAIL))
              }

              // This still runs after the inner catch, because that catch swallows the exception;
              // it is skipped only if opening the connection itself failed.
              conn?.disconnect()
            } catch (e: Exception) {
              Log.e("care", "makeCall() ", e)
              emitter.tryOnError(Exception(MAG_FAIL))
            }
          }
        }
        // If registering the request throws, the catch below turns it into MAG_FAIL, and no
        // response callback follows.
        connectivityManager.requestNetwork(networkRequest, networkCallBack!!)
      } catch (e: Exception) {
        Log.e("care", "makeCall() ", e)
        emitter.tryOnError(Exception(MAG_FAIL))
      }
    }
  }

  private fun requestForMagData(mdn: String): Single<String> {
    // Single.create runs makeCall once per subscription, so each subscriber registers its own
    // network callback.
    return Single.create { emitter -> makeCall(mdn, emitter) }
  }

  private fun printSixDotZeroError() {
    val message = "\n\n---------------------------------------------------------------" +
      "\nCannot force network call over the cell network on Android 6.0" +
      "\nFor MAG authentication to work on this device, upgrade to 6.0.1" +
      "\n---------------------------------------------------------------"
    logger.e("6.0 MAG Error", message)
  }

  /**
   * The error messages are public so that callers can recognise failures by the exception message.
   */
  companion object {
    const val MAG_ACCESS_FAIL = "MAG_ACCESS_FAIL"
    const val SIX_DOT_ZERO_ERROR = "SIX_DOT_ZERO_ERROR"
    const val MAG_FAIL = "MAG_FAIL"
  }
}
