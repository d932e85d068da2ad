/*
 * Declares access to the current environment, the list of environments, and selecting one by key.
 */
package com.evdaro.support.platform.core.environment

import com.evdaro.support.platform.core.environment.entities.Environment

interface EnvironmentRepository {

    val environment: Environment

    val environments: List<Environment>

    fun setEnvironmentKey(key: Environment.Key)
}
