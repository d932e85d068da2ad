/*
 * Quality levels in declared order, from WEAK up to EXCELLENT.
 */
package com.evdaro.networktools.core.network.entities

enum class Quality {
    WEAK,
    FAIR,
    MODERATE,
    GOOD,
    VERY_GOOD,
    EXCELLENT
}
