/*
 * Sets the logger field of an already created HomeActivity to a Logger from the provider.
 * injectMembers reads the provider on every call and delegates to injectLogger, which callers can
 * also use with a Logger they already hold.
 */
package com.evdaro.networktools.view.ui.home;

import com.evdaro.support.common.util.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Logger> loggerProvider;

  public HomeActivity_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<Logger> loggerProvider) {
    return new HomeActivity_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(HomeActivity instance, Logger logger) {
    // Direct assignment, so logger has to remain non-private and reachable from this package.
    instance.logger = logger;
  }
}
