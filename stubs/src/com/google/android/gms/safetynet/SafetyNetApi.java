package com.google.android.gms.safetynet;

/**
 * Stand-in for the SafetyNet API types (the attestation service does not run here).
 */
public interface SafetyNetApi {

    /** The attestation statement, a JWS in compact form. */
    class AttestationResponse {

        private final String jwsResult;

        AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
