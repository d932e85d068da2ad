/*
 * Declares the source that supplies MAG data as a single-value stream.
 */
package com.evdaro.support.platform.core.authentication.usecases

import com.evdaro.support.platform.core.authentication.entities.Mag

import io.reactivex.Single

interface MagRepository {
    val magData: Single<Mag>
}
