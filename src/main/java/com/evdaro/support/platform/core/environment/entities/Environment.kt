/*
 * Holds one deployment target's base URLs and domains, tagged by a Key, and picks among such
 * targets. Callers build entries with create, which takes the values by position under its own
 * parameter names, and then resolve one with get. getEnvironmentGroup separately maps a concrete
 * key to one of three group keys.
 */
package com.evdaro.support.platform.core.environment.entities

data class Environment(
    val key: Key,
    val label: String,
    val baseServiceUrl: String,
    val baseWebsiteUrl: String,
    val baseSpanishWebsiteUrl: String,
    val webviewCookieDomain: String,
    val baseAnalyticsUrl: String,
    val legacyWebviewDomain: String,
    val baseAuthUrl: String,
    val magServiceUrl: String,
    val touchCommerceUrl: String,
    val datapassUrl: String
) {

    /**
     * Each constant carries a tag string; the three *_GROUP constants are the values
     * getEnvironmentGroup returns.
     */
    enum class Key(val tag: String) {
        DEV_GROUP("dev"),
        DEV1("DEV1"), DEV2("DEV2"),
        SYSTEST_GROUP("systest"),
        ST1("ST1"), ST2("ST2"),
        ORT("ORT"),
        PROD_GROUP("prod"),
        PROD("PROD"), QA_PROD("QA_PROD"),
        QA_PROD_1("QA_PROD_1");
    }

    companion object {
        /**
         * Example: ST2 yields SYSTEST_GROUP; a group key passed in, such as DEV_GROUP, matches no
         * listed case and falls to else, giving PROD_GROUP.
         */
        fun getEnvironmentGroup(environmentKey: Key): Key {
            return when (environmentKey) {
                Key.DEV1, Key.DEV2 -> Key.DEV_GROUP
                Key.ST1, Key.ST2 -> Key.SYSTEST_GROUP
                Key.ORT, Key.PROD, Key.QA_PROD, Key.QA_PROD_1 -> Key.PROD_GROUP
                else -> Key.PROD_GROUP
            }
        }

        fun create(
            key: Key,
            name: String,
            baseUrl: String,
            uiUrl: String,
            esUrl: String,
            mobileDomain: String,
            hsaUrl: String,
            swaUrl: String,
            magAuthUrl: String,
            userDiscoveryUrl: String,
            liveChatUrl: String,
            restAuth: String
        ): Environment {
            // Each argument is stored in the field at its own position.
            return Environment(
                key = key,
                label = name,
                baseServiceUrl = baseUrl,
                baseWebsiteUrl = uiUrl,
                baseSpanishWebsiteUrl = esUrl,
                webviewCookieDomain = mobileDomain,
                baseAnalyticsUrl = hsaUrl,
                legacyWebviewDomain = swaUrl,
                baseAuthUrl = magAuthUrl,
                magServiceUrl = userDiscoveryUrl,
                touchCommerceUrl = liveChatUrl,
                datapassUrl = restAuth
            )
        }

        fun get(environs: List<Environment>?, key: Environment.Key): Environment {
            // Placeholder returned only for a null or empty list: PROD key with every string field
            // empty.
            val environment = Environment(
                Key.PROD,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
            if (environs == null || environs.isEmpty()) {
                return environment
            }
            // A single entry is returned without checking its key, so a list holding only ST1
            // answers a request for PROD with ST1.
            if (environs.size == 1) {
                return environs[0]
            }
            try {
                // Linear scan in which the first entry whose key equals the request wins, so later
                // duplicates are never returned.
                for (enr in environs) {
                    if (enr.key == key) return enr
                }
            } catch (e: Exception) {
                // falls back to the first environment below
            }
            // Reached when no key matches; for example, asking for DEV2 from [ST1, PROD] returns
            // ST1.
            return environs[0]
        }
    }

}
