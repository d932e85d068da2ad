/*
 * Reads privacy policy acceptance from PrivacyRepository and records acceptance through the same
 * repository.
 */
package com.evdaro.networktools.core.privacy

import javax.inject.Inject

class PrivacyInteractor @Inject constructor(
    private val repository: PrivacyRepository
) {
    /**
     * Read once at construction, so this value does not change after setPrivacyPolicyAccepted is
     * called on the same instance.
     */
    val isPrivacyPolicyAccepted: Boolean = repository.isPrivacyPolicyAccepted()

    fun setPrivacyPolicyAccepted() {
        repository.privacyPolicyAccepted()
    }
}
