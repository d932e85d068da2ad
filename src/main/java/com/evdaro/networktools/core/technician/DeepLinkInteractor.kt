/*
 * Decides whether a string is the technician-mode deep link. It must parse as a URI, use the
 * application id as its scheme and technician as its host, and carry a code parameter equal to the
 * expected key. isTechModeDeepLink parses the string, then validateTechModeUri checks these in
 * order.
 */
package com.evdaro.networktools.core.technician

import com.evdaro.networktools.core.util.AppInfoInteractor
import com.evdaro.support.common.util.logging.Logger

import java.net.URI

import javax.inject.Inject

class DeepLinkInteractor @Inject constructor(
    private val logger: Logger,
    private val appInfoInteractor: AppInfoInteractor,
) {

    fun isTechModeDeepLink(uriString: String): Boolean {
        logger.v(TAG, "Checking if uri is tech mode deep link: $uriString")
        // A string that is no valid URI is no tech mode deep link.
        val uri = try { URI.create(uriString) } catch (e: IllegalArgumentException) { return false }
        return validateTechModeUri(uri)
    }

    private fun validateTechModeUri(uri: URI) = with(uri) {
        // The && chain stops at the first failing check, so validateKey runs only on a matching
        // scheme and host.
        scheme == appInfoInteractor.applicationId && host == HOST && validateKey(uri)
    }

    private fun validateKey(uri: URI): Boolean {
        // Only the first query parameter is inspected
        uri.query?.split("&")?.forEach { queryParam ->
            val accessKeyName = queryParam.substringBefore("=")
            // A parameter without "=" yields its whole text as both name and value, so it fails
            // the name check.
            val accessKeyValue = queryParam.substringAfter("=")
            // Returning inside forEach exits validateKey itself, so ?x=1&code=N is rejected even
            // when N is correct.
            return try {
                accessKeyName == ACCESS_KEY_NAME && accessKeyValue.toInt() == ACCESS_KEY_VALUE
            } catch (e: NumberFormatException) {
                // Ignored, means format is wrong
                false
            }
        }
        // Reached only when the URI has no query.
        return false
    }
}
