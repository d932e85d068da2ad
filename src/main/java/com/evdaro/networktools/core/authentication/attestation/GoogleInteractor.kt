/*
 * Declares how a SafetyNet attestation is obtained, as one reactive result.
 */
package com.evdaro.networktools.core.authentication.attestation

import com.google.android.gms.safetynet.SafetyNetApi

import io.reactivex.Single

interface GoogleInteractor {

    fun attest(): Single<SafetyNetApi.AttestationResponse>

}
