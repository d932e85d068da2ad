/*
 * Reads and writes the Lorrara eligibility and opt-in flags in DataStore. Eligibility is served
 * from the store when a value is present. Otherwise it is derived from MAG data, saved under the
 * eligibility key, and then emitted, so later reads can be served from the store. Opt-in is read
 * with a default and written through setUserOptedIn.
 */
package com.evdaro.support.platform.data.lorrara

import com.evdaro.support.common.util.logging.Logger
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.platform.core.lorrara.LorraraRepository
import com.evdaro.support.platform.core.authentication.entities.Mag
import com.evdaro.support.platform.core.authentication.usecases.MagInteractor
import io.reactivex.Completable
import io.reactivex.Single

class LorraraRepositoryImpl(private val logger: Logger,
                          private val dataStore: DataStore,
                          magInteractor: MagInteractor) : LorraraRepository {

    private val TAG = "LorraraRepo"

    private val LORRARA_ELIGIBLE_KEY = "com.evdaro.networktools.data.lorrara.ELIGIBLE"
    private val LORRARA_OPTED_IN_KEY = "com.evdaro.networktools.data.lorrara.OPTED_IN"

    /**
     * This chain maps MAG data to a Boolean, stores it, and then re-emits the same Boolean. If the
     * store write fails, the whole lookup fails.
     */
    private val lorraraEligibilityViaMag = magInteractor.magData
            .map { magToLorrara(it) }
            .flatMap {
                logger.v(TAG, "Storing $it")
                dataStore.addEntity(LORRARA_ELIGIBLE_KEY, it).toSingle { it }
            }

    override val isSubscriberLorraraEligible: Single<Boolean> = dataStore.getEntity(LORRARA_ELIGIBLE_KEY, Boolean::class, checkIfExpired = false)
            .flatMapSingleElement {
                logger.d(TAG, "Lorrara flag from prefs: $it")
                Single.just(it)
            }
            .doOnComplete { logger.v(TAG, "Fetching lorrara eligibility from Mag") }
            .switchIfEmpty(lorraraEligibilityViaMag)

    override val userOptedIn: Single<Boolean> = dataStore.getEntity(LORRARA_OPTED_IN_KEY, Boolean::class, false, false)

    override fun setUserOptedIn(allowed: Boolean): Completable {
        // The write completes without updating the eligibility flag, so the two keys are
        // independent.
        logger.v(TAG, "Setting user opt-in to $allowed")
        return dataStore.addEntity(LORRARA_OPTED_IN_KEY, allowed)
    }

    /**
     * A null success maps to false. Otherwise a found subscriber (success) is eligible.
     */
    private fun magToLorrara(mag: Mag): Boolean {
        val success = mag.success
        // For example, success = true gives true, success = false gives false, and success = null
        // logs the failure and gives false.
        val allowed = when (success) {
            null -> {
                logger.d(TAG, "Unable to detect if Lorrara allowed")
                false
            }

            else -> success
        }
        logger.d(TAG, "Lorrara allowed: $allowed")
        return allowed
    }
}
