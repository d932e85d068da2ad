/*
 * Exposes the repository's current environment and list of environments, and passes a chosen
 * environment key on to the repository.
 */
package com.evdaro.support.platform.core.environment.usecases

import com.evdaro.support.platform.core.environment.EnvironmentRepository
import com.evdaro.support.platform.core.environment.entities.Environment
import javax.inject.Inject

class EnvironmentsInteractor @Inject constructor(
        private var repository: EnvironmentRepository
) {

    /**
     * Both properties are read from the repository once, when the interactor is built, not on
     * every access.
     */
    val environment = repository.environment
    val environments = repository.environments

    fun setEnvironment(key: Environment.Key) {
        repository.setEnvironmentKey(key)
    }
}
