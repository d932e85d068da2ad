/*
 * Stores privacy policy acceptance as one boolean preference that reads as false until
 * privacyPolicyAccepted writes true.
 */
package com.evdaro.networktools.data.privacy

import com.evdaro.networktools.core.privacy.PrivacyRepository
import com.evdaro.support.common.preferences.Preferences

class PrivacyRepositoryImpl (private val preferences: Preferences)
    : PrivacyRepository {

    override fun isPrivacyPolicyAccepted(): Boolean {
        return preferences[PREFS_LOCATION_POLICY_SHOWN, false]
    }

    override fun privacyPolicyAccepted() {
        preferences.put(PREFS_LOCATION_POLICY_SHOWN, true)
    }

}


/**
 * Renaming this key would make acceptance that is already stored read back as false.
 */
private const val PREFS_LOCATION_POLICY_SHOWN = "locationPolicyShown"
