/*
 * Creates AuthenticationContextWrapper objects for Dagger from an Android Context provider,
 * building a new wrapper around the resolved Context on every get().
 */
package com.evdaro.networktools.data.authentication;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationContextWrapper_Factory implements Factory<AuthenticationContextWrapper> {
  private final Provider<Context> contextProvider;

  public AuthenticationContextWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationContextWrapper get() {
    return provideInstance(contextProvider);
  }

  public static AuthenticationContextWrapper provideInstance(Provider<Context> contextProvider) {
    return new AuthenticationContextWrapper(contextProvider.get());
  }

  public static AuthenticationContextWrapper_Factory create(
      Provider<Context> contextProvider) {
    return new AuthenticationContextWrapper_Factory(contextProvider);
  }

  /**
   * Takes the Context directly. Which Context the wrapper receives is up to the caller here, and
   * up to the binding behind the provider on the get() path.
   */
  public static AuthenticationContextWrapper newAuthenticationContextWrapper(Context context) {
    return new AuthenticationContextWrapper(context);
  }
}
