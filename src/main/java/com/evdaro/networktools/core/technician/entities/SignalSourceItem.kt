package com.evdaro.networktools.core.technician.entities

/**
 * Signal Source Item
 *
 * @property success Whether the API request succeeded
 * @property errors String with text erros to show
 * @property warnings error's warnings
 * @property errorMsg error's msg
 * @property towerLocationsLst Signal source item location
 */
data class SignalSourceItem(
    val success: Boolean,
    val errors: String?,
    val warnings: String?,
    val errorMsg: String?,
    val towerLocationsLst: List<SignalSourceLocation>
) {
    /**
     * Tower information
     * @property cascadeId The cascade ID
     * @property enodebId The enodeBID value
     * @property sectorName Sector ID
     * @property band Band value
     * @property azimuthName Azimuth
     * @property horizontalBeamWidth Horizontal beamwidth
     * @property pci PCI id
     * @property cellId CellID
     * @property bandWidthName Bandwith name
     * @property latitude Latitude position
     * @property longitude Longitude position
     * @property dlFreqMHZ DownLink frequency
     * @property ulFreqMHZ Uplink frequency
     * @property distance Tower distance
     * @property locType Location's type
     */
    data class SignalSourceLocation(
        val cascadeId: String?,
        val enodebId: String,
        val sectorName: Int,
        val band: Int,
        val azimuthName: String?,
        val horizontalBeamWidth: String?,
        val pci: String?,
        val cellId: Int,
        val bandWidthName: Int,
        val latitude: Double,
        val longitude: Double,
        val dlFreqMHZ: Double,
        val ulFreqMHZ: Double,
        val distance: Double,
        val locType: String
    )
}
