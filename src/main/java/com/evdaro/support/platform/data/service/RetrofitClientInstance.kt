/*
 * Builds Retrofit service proxies for two hosts taken from the environment: the main service URL,
 * which uses the injected Moshi and a header-adding interceptor, and the auth URL, which uses a
 * lenient default Moshi. Each build method makes a new OkHttp client with one-minute timeouts and
 * body logging. The Retrofit instance is created on the first call and kept in a field, so later
 * calls reuse that first client and base URL. For every main request, RequestHeaderInterceptor
 * adds the common headers, plus the stored token when the path has a "locations" segment.
 */
package com.evdaro.support.platform.data.service

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.evdaro.support.platform.core.environment.EnvironmentRepository
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClientInstance(
    private val moshi: Moshi,
    private val environmentRepository: EnvironmentRepository,
    private val authenticationToken: AuthenticationToken
) {

    /**
     * Both fields are null until the first matching build call; after that they are kept for the
     * life of this object.
     */
    private var retrofit: Retrofit? = null
    private var authRetrofit: Retrofit? = null

    fun <T> buildNetworkAdapter(serviceType: Class<T>): T {
        val httpLogging = HttpLoggingInterceptor()
            .apply {
                // BODY logs the headers and full bodies of every request and response.
                level = HttpLoggingInterceptor.Level.BODY
            }
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(httpLogging)
            .addInterceptor(RequestHeaderInterceptor(authenticationToken))
            .build()
        // The client just built is wired in only on the first call; on later calls it is left
        // unused and the cached instance serves the request.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(environmentRepository.environment.baseServiceUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit!!.create(serviceType)
    }

    fun <T> buildAuthAdapter(serviceType: Class<T>): T {
        val httpLogging = HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(chain.request())
                }
            })
            .addInterceptor(httpLogging)
            .build()
        if (authRetrofit == null) {
            // Uses a default Moshi made lenient instead of the injected one, so adapters
            // registered on the injected Moshi do not apply to auth responses.
            authRetrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(environmentRepository.environment.baseAuthUrl)
                .addConverterFactory(
                    MoshiConverterFactory
                        .create()
                        .asLenient()
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return authRetrofit!!.create(serviceType)
    }

    class RequestHeaderInterceptor(private val authenticationToken: AuthenticationToken) :
        Interceptor {

        val AUTH_TOKEN = "token"

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val commonHeaders = CommonHeaders()
            val requestBuilder = commonHeaders.applyCommonHeaders(original)
            // Matches whole path segments only; for example, /api/locations/5 gets the token and
            // /api/locations-list does not.
            if (original.url().pathSegments().contains("locations")) {
                // Blocks the OkHttp thread until the DataStore read completes.
                val token = authenticationToken.getTokenBlocking()
                requestBuilder.addHeader(AUTH_TOKEN, token)
            }
            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }
}
