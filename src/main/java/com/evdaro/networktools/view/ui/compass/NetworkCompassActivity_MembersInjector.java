/*
 * Assigns a Context from the provider to the context field of a NetworkCompassActivity that
 * already exists. Each injectMembers call asks the provider again, while create and the
 * constructor only store the provider.
 */
package com.evdaro.networktools.view.ui.compass;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCompassActivity_MembersInjector implements MembersInjector<NetworkCompassActivity> {
  private final Provider<Context> contextProvider;

  public NetworkCompassActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NetworkCompassActivity> create(Provider<Context> contextProvider) {
    return new NetworkCompassActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NetworkCompassActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(NetworkCompassActivity instance, Context context) {
    // A direct field write, so context must stay non-private and reachable from this package.
    instance.context = context;
  }
}
