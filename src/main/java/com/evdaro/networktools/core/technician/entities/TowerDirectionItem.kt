package com.evdaro.networktools.core.technician.entities

/**
 * Tower direction item
 *
 * @property success Whether the request succeeded
 * @property errors Error response
 * @property warnings Warnings response
 * @property errorMsg Error string msg
 * @property towerDirectionsLst List of directions tower
 */
data class TowerDirectionItem(
    val success: Boolean,
    val errors: List<ErrorResponse>?,
    val warnings: String?,
    val errorMsg: String?,
    val towerDirectionsLst: List<TowerDirection>
) {
    /**
     * Tower direction List information
     * @property distance Distance to tower
     * @property angle Angle to tower
     * @property bandNbr Band id of direction
     */
    data class TowerDirection(
        val distance: Double?,
        val angle: Double?,
        val bandNbr: Int
    )

    /**
     * Error response class
     * @property code Error code
     * @property displayable Is displayable
     * @property text Error text
     */
    data class ErrorResponse(
        val code: Int,
        val displayable: Boolean,
        val text: String
    )
}
