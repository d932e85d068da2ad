/*
 * Fills the context field of a DisplayTestedLocationsActivity after the activity already exists.
 * injectMembers fetches a Context from the stored provider and hands it to injectContext, which
 * assigns the field directly.
 */
package com.evdaro.networktools.view.ui.speedtest;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayTestedLocationsActivity_MembersInjector implements MembersInjector<DisplayTestedLocationsActivity> {
  private final Provider<Context> contextProvider;

  public DisplayTestedLocationsActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DisplayTestedLocationsActivity> create(
      Provider<Context> contextProvider) {
    return new DisplayTestedLocationsActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DisplayTestedLocationsActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null leaves the activity with a null context.
   */
  public static void injectContext(DisplayTestedLocationsActivity instance, Context context) {
    instance.context = context;
  }
}
