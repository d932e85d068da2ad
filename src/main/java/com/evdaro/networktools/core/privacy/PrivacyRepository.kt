/*
 * Contract for reading and recording whether the privacy policy was accepted.
 */
package com.evdaro.networktools.core.privacy

interface PrivacyRepository {

    fun isPrivacyPolicyAccepted(): Boolean

    fun privacyPolicyAccepted()
}
