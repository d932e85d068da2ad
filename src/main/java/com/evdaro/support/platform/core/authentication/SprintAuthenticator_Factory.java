/*
 * Supplies SprintAuthenticator objects for Dagger. One shared factory object is returned by
 * create, and get, provideInstance and newSprintAuthenticator each build a new SprintAuthenticator
 * with no arguments, so nothing is cached between calls.
 */
package com.evdaro.support.platform.core.authentication;

import dagger.internal.Factory;

public final class SprintAuthenticator_Factory implements Factory<SprintAuthenticator> {
    private static final SprintAuthenticator_Factory INSTANCE = new SprintAuthenticator_Factory();

    @Override
    public SprintAuthenticator get() {
        return provideInstance();
    }

    public static SprintAuthenticator provideInstance() {
        return new SprintAuthenticator();
    }

    public static SprintAuthenticator_Factory create() {
        return INSTANCE;
    }

    public static SprintAuthenticator newSprintAuthenticator() {
        return new SprintAuthenticator();
    }
}
