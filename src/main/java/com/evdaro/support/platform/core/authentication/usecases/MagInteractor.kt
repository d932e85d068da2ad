/*
 * Passes the repository's MAG data Single through unchanged, read once at construction.
 */
package com.evdaro.support.platform.core.authentication.usecases

import javax.inject.Inject

class MagInteractor @Inject constructor(repository: MagRepository) {
    val magData = repository.magData

}
