package com.galvotor.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.utils.JsonString
import com.galvotor.api.utils.JsonStringDeserializer

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

data class NetworkModule(
        private val userAgent: String,
        private val domain: String,
        private val logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) {

    companion object {
        val LOG_NONE = HttpLoggingInterceptor.Level.NONE!!

        val LOG_BODY = HttpLoggingInterceptor.Level.BODY!!

        val LOG_BASIC = HttpLoggingInterceptor.Level.BASIC!!

        val LOG_HEADERS = HttpLoggingInterceptor.Level.HEADERS!!

        /**
         * Shared by every Retrofit built here through provideRetrofitBuilder.
         */
        val GSON: Gson = GsonBuilder()
                .setFieldNamingStrategy(LocaleAgnosticFieldNamingStrategy())
                .registerTypeAdapter(JsonString::class.java, JsonStringDeserializer())
                .create()
    }

    private var anonymousOkHttpClient: OkHttpClient? = null
    private var anonymousRootRetrofit: Retrofit? = null
    private var anonymousRootGalvotorService: GalvotorService? = null
    /**
     * One Retrofit.Builder is reused; each caller sets baseUrl and client before build,
     * overwriting the previous values, so every build must set both.
     */
    private var retrofitBuilder: Retrofit.Builder? = null

    /**
     * These maps are keyed by account.identifier; retrofits and galvotorServices use
     * "identifier/subdomain" keys instead.
     */
    private var okHttpClients = mutableMapOf<String, OkHttpClient>()
    private var rootRetrofits = mutableMapOf<String, Retrofit>()
    private var rootGalvotorServices = mutableMapOf<String, GalvotorService>()
    private var retrofits = mutableMapOf<String, Retrofit>()
    private var galvotorServices = mutableMapOf<String, GalvotorService>()

    /**
     * A fresh builder is returned on each call, so callers can add interceptors without affecting
     * other clients. It is limited to HTTP/1.1 with 60-second timeouts. The user-agent interceptor
     * is added before logging, so logging sees the request as that interceptor passes it on.
     */
    fun provideOkHttpBuilder(): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor().apply {
            level = logLevel
        }

        return OkHttpClient.Builder()
                .protocols(arrayListOf(Protocol.HTTP_1_1))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(GalvotorUserAgentInterceptor(userAgent))
                .addInterceptor(logging)
    }

    fun provideRetrofitBuilder(): Retrofit.Builder {
        if (retrofitBuilder == null) {
            retrofitBuilder = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(GalvotorCallAdapterFactory())
        }
        return retrofitBuilder!!
    }

    fun provideAnonymousOkClient(): OkHttpClient {
        if (anonymousOkHttpClient == null) {
            anonymousOkHttpClient = provideOkHttpBuilder().build()
        }
        return anonymousOkHttpClient!!
    }

    fun provideAnonymousRootRetrofit(): Retrofit {
        if (anonymousRootRetrofit == null) {
            anonymousRootRetrofit = provideRetrofitBuilder()
                    .baseUrl("https://my.$domain")
                    .client(provideAnonymousOkClient())
                    .build()
        }
        return anonymousRootRetrofit!!
    }

    fun provideAnonymousRootGalvotorService(): GalvotorService {
        if (anonymousRootGalvotorService == null) {
            anonymousRootGalvotorService = provideAnonymousRootRetrofit().create(GalvotorService::class.java)
        }
        return anonymousRootGalvotorService!!
    }

    /**
     * The first call for an identifier decides whether the token interceptor is present: a null or
     * blank token gives a plain client. Later calls return that cached client.
     */
    fun provideOkClient(account: Session.Account): OkHttpClient {
        var okHttpClient = okHttpClients[account.identifier]

        if (okHttpClient == null) {
            if (account.token.isNullOrBlank()) {
                okHttpClient = provideOkHttpBuilder().build()
            } else {
                okHttpClient = provideOkHttpBuilder()
                        .addInterceptor(GalvotorTokenInterceptor(account.token!!))
                        .build()
            }

            okHttpClients[account.identifier] = okHttpClient
        }

        return okHttpClient
    }

    fun provideRootRetrofit(account: Session.Account): Retrofit {
        var retrofit = rootRetrofits[account.identifier]
        if (retrofit == null) {
            retrofit = provideRetrofitBuilder()
                    .baseUrl("https://my.$domain")
                    .client(provideOkClient(account))
                    .build()

            rootRetrofits[account.identifier] = retrofit
        }
        return retrofit
    }

    fun provideRetrofit(account: Session.Account, conference: ConferenceDto): Retrofit {
        // The cache key is identifier and subdomain, e.g. "ann@example.org/expo".
        val retrofitIdentifier = account.identifier + "/" + conference.subdomain

        var retrofit = retrofits[retrofitIdentifier]
        if (retrofit == null) {
            retrofit = provideRetrofitBuilder()
                    .baseUrl("https://${conference.subdomain}.$domain")
                    .client(provideOkClient(account))
                    .build()

            retrofits[retrofitIdentifier] = retrofit
        }
        return retrofit
    }

    /**
     * Cached under the same key as the Retrofit it comes from, so each account gets one root
     * service proxy.
     */
    fun provideRootGalvotorService(account: Session.Account): GalvotorService {
        var galvotorService = rootGalvotorServices[account.identifier]
        if (galvotorService == null) {
            galvotorService = provideRootRetrofit(account).create(GalvotorService::class.java)
            rootGalvotorServices[account.identifier] = galvotorService
        }
        return galvotorService
    }

    fun provideGalvotorService(account: Session.Account, conference: ConferenceDto): GalvotorService {
        val retrofitIdentifier = account.identifier + "/" + conference.subdomain

        var galvotorService = galvotorServices[retrofitIdentifier]
        if (galvotorService == null) {
            galvotorService = provideRetrofit(account, conference).create(GalvotorService::class.java)
            galvotorServices[retrofitIdentifier] = galvotorService
        }

        return galvotorService
    }

    /**
     * Takes the account and conference from the session, so the "identifier/subdomain" caches are
     * shared with direct calls.
     */
    fun provideGalvotorService(session: Session): GalvotorService {
        return provideGalvotorService(session.account, session.conference)
    }

}
