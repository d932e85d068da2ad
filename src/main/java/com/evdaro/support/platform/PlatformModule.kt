/*
 * Supplies the Dagger bindings for the platform graph: Android services, logging, JSON, storage,
 * environment selection, the Mag and Lorrara chains and the Retrofit client holder. The
 * constructor carries the caller's context, default environment key and debug flag, so the graph
 * can only be built once SprintPlatform.initialize creates this module. Dependencies flow upward
 * from the leaves: Context and Moshi feed DataStore, and DataStore with the environment list feeds
 * EnvironmentRepository, which MagNetworkService and RetrofitClientInstance take. MagInteractor
 * feeds LorraraRepository, which with LorraraUtility feeds LorraraInteractor. Only Logger and
 * EnvironmentRepository are scoped, so every other provider runs again for each consumer.
 */
package com.evdaro.support.platform

import android.content.Context
import android.net.ConnectivityManager

import com.evdaro.support.common.device.ConnectivityChecker
import com.evdaro.support.common.device.OsInfo
import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.datastore.RoomDataStore
import com.evdaro.support.platform.core.lorrara.LorraraInteractor
import com.evdaro.support.platform.core.lorrara.LorraraRepository
import com.evdaro.support.platform.core.authentication.usecases.MagInteractor
import com.evdaro.support.platform.core.authentication.usecases.MagRepository
import com.evdaro.support.platform.core.environment.EnvironmentRepository
import com.evdaro.support.platform.core.environment.entities.Environment
import com.evdaro.support.platform.core.permissions.PermissionsInteractor
import com.evdaro.support.platform.data.lorrara.LorraraInteractorImpl
import com.evdaro.support.platform.data.lorrara.LorraraRepositoryImpl
import com.evdaro.support.platform.data.lorrara.LorraraUtility
import com.evdaro.support.platform.data.authentication.MagNetworkService
import com.evdaro.support.platform.data.authentication.MagRepositoryImpl
import com.evdaro.support.platform.data.environment.EnvironmentRepositoryImpl
import com.evdaro.support.platform.data.permissions.PermissionsInteractorImpl
import com.evdaro.support.platform.data.service.AuthenticationToken
import com.evdaro.support.platform.data.service.RetrofitClientInstance
import com.evdaro.support.platform.json.BigDecimalConverter
import com.evdaro.support.platform.json.EnsureBooleanConverter
import com.evdaro.support.platform.json.LocalDateConverter
import com.evdaro.support.platform.json.LocalDateTimeConverter
import com.evdaro.support.platform.json.LocalTimeConverter
import com.evdaro.support.platform.json.OffsetDateTimeConverter
import com.evdaro.support.platform.json.OffsetTimeConverter
import com.evdaro.support.platform.json.ZonedDateTimeConverter
import com.evdaro.support.platform.util.PlatformLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.math.BigDecimal

import javax.inject.Singleton

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZonedDateTime

/**
 * The primary module containing required application wide instances.
 *
 * @property [context] The Android Context to use.
 * @property [defaultEnvironment] The default environment.
 * @property [isDebug] If logging is enabled.
 */
@Module
internal class PlatformModule(
    context: Context,
    private val defaultEnvironment: Environment.Key,
    private val isDebug: Boolean
) {
    /**
     * Kept as the application context, so a caller that passes an Activity does not keep that
     * Activity alive for the life of the graph; every Context binding below resolves to this
     * value.
     */
    val appContext = context.applicationContext

    /**
     * The only Context binding in the graph, so every provider here that takes a Context receives
     * appContext, never the object the caller passed in.
     */
    @Provides
    fun provideContext(): Context = appContext

    /**
     * Unscoped, so each consumer triggers a fresh getSystemService lookup; the cast expects the
     * system to return a ConnectivityManager for this service key.
     */
    @Provides
    fun provideConnectivityManager(context: Context): ConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Delegates to NetworkConnectivity.getInstance with the application context; this provider
     * caches nothing itself, so any sharing of the instance depends on getInstance.
     */
    @Provides
    fun provideNetworkLogger(context: Context): NetworkConnectivity = NetworkConnectivity
        .getInstance(context)

    /**
     * Scoped, so one PlatformLogger built with the module's debug flag is shared by every consumer
     * in a component; a second SprintPlatform.initialize builds a new component and therefore a
     * new logger.
     */
    @Provides
    @Singleton
    fun provideLogger(): Logger = PlatformLogger(isDebug)

    /**
     * Unscoped, so each consumer, such as MagRepositoryImpl, gets its own checker built from the
     * application context, a ConnectivityManager from the provider above and an OsInfo.
     */
    @Provides
    fun provideNetworkUtil(
        context: Context,
        connectivityManager: ConnectivityManager,
        osInfo: OsInfo
    ): ConnectivityChecker = ConnectivityChecker(context, connectivityManager, osInfo)

    /**
     * Adapters added with a Class key apply to exactly that type, and Moshi consults adapters in
     * the order they were added, so these types never reach KotlinJsonAdapterFactory, which is
     * added last to handle the remaining Kotlin classes by reflection. The wrapped converters use
     * nullSafe, so a JSON null becomes a Kotlin null without the converter being called.
     * EnsureBooleanConverter is added without nullSafe, so null handling is left to it. Because
     * this provider is unscoped, the builder runs once per consumer, for example once for
     * DataStore and again for MagRepository.
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(
            BigDecimal::class.java, BigDecimalConverter()
                .nullSafe()
        )
        .add(Boolean::class.java, EnsureBooleanConverter())
        .add(
            LocalDate::class.java, LocalDateConverter()
                .nullSafe()
        )
        .add(
            LocalDateTime::class.java, LocalDateTimeConverter()
                .nullSafe()
        )
        .add(
            LocalTime::class.java, LocalTimeConverter()
                .nullSafe()
        )
        .add(
            OffsetDateTime::class.java, OffsetDateTimeConverter()
                .nullSafe()
        )
        .add(
            OffsetTime::class.java, OffsetTimeConverter()
                .nullSafe()
        )
        .add(
            ZonedDateTime::class.java, ZonedDateTimeConverter()
                .nullSafe()
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Unscoped, so EnvironmentRepository, AuthenticationToken and LorraraRepository each receive
     * their own RoomDataStore instance, each with its own Moshi from provideMoshi.
     */
    @Provides
    fun provideDataStore(context: Context, moshi: Moshi): DataStore =
        RoomDataStore(context = context, moshi = moshi)

    /**
     * Unscoped, so a new PermissionsInteractorImpl is built for each consumer; within this module
     * its only consumer is LorraraUtility.
     */
    @Provides
    fun providePermissionsInteractor(
        context: Context,
        osInfo: OsInfo
    ): PermissionsInteractor =
        PermissionsInteractorImpl(context = context, osInfo = osInfo)

    /**
     * Scoped, so the environment list and default key are bound once per component, and
     * MagNetworkService and RetrofitClientInstance receive the same repository. defaultEnvironment
     * is the key given to SprintPlatform.initialize, which is PROD unless the caller chose
     * another.
     */
    @Provides
    @Singleton
    fun provideEnvironmentRepository(
        dataStore: DataStore,
        environments: List<Environment>
    ): EnvironmentRepository =
        EnvironmentRepositoryImpl(
            datastore = dataStore,
            environments = environments,
            defaultKey = defaultEnvironment
        )

    /**
     * Built again for each MagRepository, but every instance takes the one scoped
     * EnvironmentRepository, so all of them see the same repository state.
     */
    @Provides
    fun provideMagNetworkService(
        logger: Logger,
        connectivityManager: ConnectivityManager,
        environmentRepository: EnvironmentRepository
    ): MagNetworkService = MagNetworkService(
        logger = logger,
        connectivityManager = connectivityManager,
        environmentRepository = environmentRepository
    )

    /**
     * Builds a new MagRepositoryImpl on each request from the shared Logger and the per-request
     * ConnectivityChecker, Moshi and MagNetworkService.
     */
    @Provides
    fun provideMagRepository(
        logger: Logger,
        connectivityChecker: ConnectivityChecker,
        moshi: Moshi,
        magNetworkService: MagNetworkService
    ): MagRepository =
        MagRepositoryImpl(
            logger = logger,
            connectivityChecker = connectivityChecker,
            moshi = moshi,
            magNetworkService = magNetworkService
        )

    /**
     * Unlike the other providers, this one passes its arguments by position, so they must follow
     * LorraraUtility's constructor order. isDebug comes from the module's own flag, not from the
     * graph.
     */
    @Provides
    fun provideLorraraUtility(
        logger: Logger,
        networkLogger: NetworkConnectivity,
        lorraraRepository: LorraraRepository,
        permissionsInteractor: PermissionsInteractor
    ): LorraraUtility = LorraraUtility(
        logger,
        networkLogger,
        lorraraRepository,
        permissionsInteractor,
        isDebug
    )

    /**
     * Depends on MagInteractor, so resolving any Lorrara object also resolves MagInteractor.
     * Because this provider is unscoped, the LorraraUtility and the LorraraInteractorImpl built
     * for one LorraraInteractor each receive a different LorraraRepository instance.
     */
    @Provides
    fun provideLorraraRepository(
        logger: Logger,
        dataStore: DataStore,
        magInteractor: MagInteractor
    ): LorraraRepository =
        LorraraRepositoryImpl(logger = logger, dataStore = dataStore, magInteractor = magInteractor)

    /**
     * The top of the Lorrara chain, read through PlatformComponent.lorraraInteractor. Each read
     * runs this provider and every unscoped provider beneath it; only the scoped Logger is reused.
     */
    @Provides
    fun provideLorraraInteractor(
        logger: Logger,
        context: Context,
        lorraraRepository: LorraraRepository,
        lorraraUtility: LorraraUtility
    ): LorraraInteractor =
        LorraraInteractorImpl(
            logger = logger,
            lorraraRepository = lorraraRepository,
            context = context,
            lorraraUtility = lorraraUtility
        )

    /**
     * No return type is declared, so the inferred RetrofitClientInstance is the binding key that
     * PlatformComponent exposes. The provider is unscoped, so each SprintPlatform.RetrofitClient
     * gets a new instance with its own AuthenticationToken.
     */
    @Provides
    fun provideRetrofitClientInstance(
        moshi: Moshi,
        environmentRepository: EnvironmentRepository,
        authenticationToken: AuthenticationToken
    ) =
        RetrofitClientInstance(
            moshi = moshi,
            environmentRepository = environmentRepository,
            authenticationToken = authenticationToken
        )

    /**
     * Its binding key is also the inferred type, AuthenticationToken; each RetrofitClientInstance
     * receives a new token holder over its own DataStore.
     */
    @Provides
    fun provideAuthenticationToken(dataStore: DataStore) = AuthenticationToken(datastore = dataStore)

    /**
     * Returns the List<Environment> binding that provideEnvironmentRepository consumes; since that
     * repository is scoped, this list is built once per component. Each key appears exactly once,
     * but display names do not always match their keys: QA_PROD_1 is named STAGE, and DEV1 and
     * DEV2 use mixed case. Every entry except PROD shares one baseUrl, and esUrl and magAuthUrl
     * are the same in all eight.
     */
    @Provides
    fun provideEnvironments() = listOf(
        Environment.create(
            key = Environment.Key.PROD,
            name = "PROD",
            baseUrl = "https://ntwktool.carrier.example/",
            uiUrl = "https://www.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = ".carrier.example",
            hsaUrl = "https://zone.carrier.example/",
            swaUrl = "https://m.carrier.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://oap7.carrier-pcs.example/http://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://www.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.QA_PROD,
            name = "QA-PROD",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://www.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = ".carrier.example",
            hsaUrl = "https://zone.carrier.example/",
            swaUrl = "https://m.carrier.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://www.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.QA_PROD_1,
            name = "STAGE",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://stage-www.test.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.carrier.example",
            hsaUrl = "https://zone.carrier.example/",
            swaUrl = "https://m.carrier.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://www.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.ORT,
            name = "ORT",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://stage-www.test.testnet.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.testnet.example",
            hsaUrl = "https://zone.carrier.example/",
            swaUrl = "https://m.carrier.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://st2-apiservices.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.ST1,
            name = "ST1",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://st1-www.test.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.testnet.example",
            hsaUrl = "https://zone-test.carrier.example/",
            swaUrl = "https://tvmka123.test.testnet.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB1_DEV",
            liveChatUrl = "https://api-sprint-test.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://st1-apiservices.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.ST2,
            name = "ST2",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://st2-www.test.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.testnet.example",
            hsaUrl = "https://zone-test.carrier.example/",
            swaUrl = "https://tvmka123.test.testnet.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB2_DEV",
            liveChatUrl = "https://api-sprint-test.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://st2-apiservices.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.DEV1,
            name = "Dev1",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://dev1-www.dev.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.testnet.example",
            hsaUrl = "https://zone-test.carrier.example/",
            swaUrl = "https://tvmka123.test.testnet.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB1_DEV",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://st2-apiservices.carrier.example/"
        ),
        Environment.create(
            key = Environment.Key.DEV2,
            name = "Dev2",
            baseUrl = "https://ntwktool.st1.carrier.example/",
            uiUrl = "https://dev2-www.dev.carrier.example",
            esUrl = "https://es.carrier.example",
            mobileDomain = "stage-www.test.testnet.example",
            hsaUrl = "https://zone-test.carrier.example/",
            swaUrl = "https://tvmka123.test.testnet.example",
            magAuthUrl = "http://magauth.carrier.example",
            userDiscoveryUrl = "http://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB2_DEV",
            liveChatUrl = "https://api.touchcommerce.com/engagementAPI/v1/customer/",
            restAuth = "https://st2-apiservices.carrier.example/"
        )
    )
}
