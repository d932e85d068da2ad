/*
 * Builds the platform object graph behind PlatformComponent from one PlatformModule that is
 * supplied through Builder. The constructor runs initialize, which wires lazy providers. Only the
 * Logger and EnvironmentRepository providers are wrapped in DoubleCheck, so each of those is
 * created once per component on first use and then reused. Every other dependency is assembled on
 * each call by private get methods that call the factories' static proxy methods directly, so each
 * public getter returns a freshly built graph. Every module call goes through the platformModule
 * field, which build has already checked is non-null.
 */
package com.evdaro.support.platform;

import android.net.ConnectivityManager;

import com.evdaro.support.common.device.ConnectivityChecker;
import com.evdaro.support.common.device.OsInfo;
import com.evdaro.support.common.util.logging.Logger;
import com.evdaro.support.datastore.DataStore;
import com.evdaro.support.platform.core.lorrara.LorraraInteractor;
import com.evdaro.support.platform.core.lorrara.LorraraRepository;
import com.evdaro.support.platform.core.authentication.usecases.MagInteractor;
import com.evdaro.support.platform.core.authentication.usecases.MagRepository;
import com.evdaro.support.platform.core.environment.EnvironmentRepository;
import com.evdaro.support.platform.core.permissions.PermissionsInteractor;
import com.evdaro.support.platform.data.lorrara.LorraraUtility;
import com.evdaro.support.platform.data.authentication.MagNetworkService;
import com.evdaro.support.platform.data.service.AuthenticationToken;
import com.evdaro.support.platform.data.service.RetrofitClientInstance;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.lorrara.networkconnectivity.lib.NetworkConnectivity;

public final class DaggerPlatformComponent implements PlatformComponent {
  /**
   * Set once in initialize and passed to every static proxy call made by the private get methods.
   */
  private PlatformModule platformModule;

  /**
   * DoubleCheck-wrapped, so every get() after the first returns the same Logger for this
   * component.
   */
  private Provider<Logger> provideLoggerProvider;

  private PlatformModule_ProvideContextFactory provideContextProvider;

  private PlatformModule_ProvideMoshiFactory provideMoshiProvider;

  /**
   * Unscoped and read only by the EnvironmentRepository provider; getDataStore asks the module
   * through the proxy instead of reading this field.
   */
  private PlatformModule_ProvideDataStoreFactory provideDataStoreProvider;

  private PlatformModule_ProvideEnvironmentsFactory provideEnvironmentsProvider;

  /**
   * Cached by DoubleCheck: the first get() builds the repository from one DataStore and the
   * environment list. Later calls from getMagNetworkService and getRetrofitClientInstance reuse
   * that instance.
   */
  private Provider<EnvironmentRepository> provideEnvironmentRepositoryProvider;

  /**
   * Private so that instances come only through Builder.build, which has already checked
   * platformModule; initialize must run here before any getter reads the provider fields.
   */
  private DaggerPlatformComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for a ConnectivityManager on every call, passing the module's Context.
   * getMagRepository reaches this twice: once through getConnectivityChecker and once through
   * getMagNetworkService.
   */
  private ConnectivityManager getConnectivityManager() {
    return PlatformModule_ProvideConnectivityManagerFactory
        .proxyProvideConnectivityManager(
            platformModule, PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule));
  }

  /**
   * Each call also creates a new OsInfo and requests another ConnectivityManager.
   */
  private ConnectivityChecker getConnectivityChecker() {
    return PlatformModule_ProvideNetworkUtilFactory
        .proxyProvideNetworkUtil(
            platformModule,
            PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule),
            getConnectivityManager(),
            new OsInfo());
  }

  /**
   * Combines the shared Logger and EnvironmentRepository with a freshly requested
   * ConnectivityManager.
   */
  private MagNetworkService getMagNetworkService() {
    return PlatformModule_ProvideMagNetworkServiceFactory
        .proxyProvideMagNetworkService(
            platformModule,
            provideLoggerProvider.get(),
            getConnectivityManager(),
            provideEnvironmentRepositoryProvider.get());
  }

  /**
   * Rebuilt on every call, together with its ConnectivityChecker, Moshi and MagNetworkService;
   * getMagInteractor wraps the result.
   */
  private MagRepository getMagRepository() {
    return PlatformModule_ProvideMagRepositoryFactory
        .proxyProvideMagRepository(
            platformModule,
            provideLoggerProvider.get(),
            getConnectivityChecker(),
            PlatformModule_ProvideMoshiFactory.proxyProvideMoshi(platformModule),
            getMagNetworkService());
  }

  private DataStore getDataStore() {
    return PlatformModule_ProvideDataStoreFactory
        .proxyProvideDataStore(
            platformModule,
            PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule),
            PlatformModule_ProvideMoshiFactory.proxyProvideMoshi(platformModule));
  }

  /**
   * Calls getMagInteractor, so each repository pulls in a new MagInteractor and the whole
   * MagRepository chain beneath it.
   */
  private LorraraRepository getLorraraRepository() {
    return PlatformModule_ProvideLorraraRepositoryFactory
        .proxyProvideLorraraRepository(
            platformModule,
            provideLoggerProvider.get(),
            getDataStore(),
            getMagInteractor());
  }

  /**
   * The NetworkConnectivity comes from the module's provideNetworkLogger method and needs only the
   * Context.
   */
  private NetworkConnectivity getNetworkConnectivity() {
    return PlatformModule_ProvideNetworkLoggerFactory
        .proxyProvideNetworkLogger(
            platformModule,
            PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule));
  }

  /**
   * Each call passes the module's Context and a new OsInfo.
   */
  private PermissionsInteractor getPermissionsInteractor() {
    return PlatformModule_ProvidePermissionsInteractorFactory
        .proxyProvidePermissionsInteractor(
            platformModule,
            PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule),
            new OsInfo());
  }

  /**
   * This calls getLorraraRepository itself. As a result, getLorraraInteractor ends up holding two
   * distinct LorraraRepository instances: one passed directly and one inside the utility.
   */
  private LorraraUtility getLorraraUtility() {
    return PlatformModule_ProvideLorraraUtilityFactory
        .proxyProvideLorraraUtility(
            platformModule,
            provideLoggerProvider.get(),
            getNetworkConnectivity(),
            getLorraraRepository(),
            getPermissionsInteractor());
  }

  /**
   * The DataStore comes from getDataStore, not from provideDataStoreProvider.
   */
  private AuthenticationToken getAuthenticationToken() {
    return PlatformModule_ProvideAuthenticationTokenFactory
        .proxyProvideAuthenticationToken(platformModule, getDataStore());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.platformModule = builder.platformModule;
    // DoubleCheck defers provideLogger until the first get() and keeps that result.
    this.provideLoggerProvider = DoubleCheck
        .provider(PlatformModule_ProvideLoggerFactory.create(builder.platformModule));
    // Order matters here: the context and Moshi factories must exist before the DataStore factory
    // that takes them, and the DataStore and environments factories must exist before the
    // EnvironmentRepository provider is built.
    this.provideContextProvider = PlatformModule_ProvideContextFactory
        .create(builder.platformModule);
    this.provideMoshiProvider = PlatformModule_ProvideMoshiFactory.create(builder.platformModule);
    this.provideDataStoreProvider = PlatformModule_ProvideDataStoreFactory
        .create(builder.platformModule, provideContextProvider, provideMoshiProvider);
    this.provideEnvironmentsProvider = PlatformModule_ProvideEnvironmentsFactory
        .create(builder.platformModule);
    this.provideEnvironmentRepositoryProvider = DoubleCheck
        .provider(PlatformModule_ProvideEnvironmentRepositoryFactory
            .create(builder.platformModule, provideDataStoreProvider, provideEnvironmentsProvider));
  }

  @Override
  public MagInteractor getMagInteractor() {
    // Not cached: each call builds a new MagInteractor around a new MagRepository.
    // getLorraraRepository goes through this same method.
    return new MagInteractor(getMagRepository());
  }

  @Override
  public LorraraInteractor getLorraraInteractor() {
    // Tracing one call: getLorraraRepository is reached twice, once here and once inside
    // getLorraraUtility. Each time it runs getMagInteractor once, so the call creates two
    // MagInteractor objects and makes four ConnectivityManager requests. Every Logger argument is
    // the single cached instance.
    return PlatformModule_ProvideLorraraInteractorFactory
        .proxyProvideLorraraInteractor(
            platformModule,
            provideLoggerProvider.get(),
            PlatformModule_ProvideContextFactory.proxyProvideContext(platformModule),
            getLorraraRepository(),
            getLorraraUtility());
  }

  @Override
  public RetrofitClientInstance getRetrofitClientInstance() {
    // Uses the cached EnvironmentRepository, so every client returned here shares it. Moshi and
    // the AuthenticationToken are requested again on each call.
    return PlatformModule_ProvideRetrofitClientInstanceFactory
        .proxyProvideRetrofitClientInstance(
            platformModule,
            PlatformModule_ProvideMoshiFactory.proxyProvideMoshi(platformModule),
            provideEnvironmentRepositoryProvider.get(),
            getAuthenticationToken());
  }

  /**
   * Collects the one required PlatformModule before construction.
   */
  public static final class Builder {
    private PlatformModule platformModule;

    private Builder() {
    }

    public PlatformComponent build() {
      // Fails fast when the platformModule setter was never called, so initialize never runs with
      // a null module.
      if (platformModule == null) {
        throw new IllegalStateException(PlatformModule.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerPlatformComponent(this);
    }

    /**
     * Calling this again replaces the earlier module; the last value set is the one build uses.
     */
    public Builder platformModule(PlatformModule platformModule) {
      // A null argument throws NullPointerException here, so the check in build only catches a
      // setter that was skipped.
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }
  }
}
