/*
 * Fills the context field of an already constructed RetestLocationActivity. injectMembers pulls a
 * Context from the provider on every call and passes it to injectContext, which assigns it
 * directly.
 */
package com.evdaro.networktools.view.ui.wizard.retestlocation;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetestLocationActivity_MembersInjector implements MembersInjector<RetestLocationActivity> {
  private final Provider<Context> contextProvider;

  public RetestLocationActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RetestLocationActivity> create(Provider<Context> contextProvider) {
    return new RetestLocationActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RetestLocationActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(RetestLocationActivity instance, Context context) {
    // This is a plain field write from another class, so the field cannot be private. Calling it
    // again overwrites the earlier Context.
    instance.context = context;
  }
}
