/*
 * Groups one cell reading with its tower and band, built from either raw integers or wrapped
 * values.
 */
package com.evdaro.networktools.core.network.entities

data class CellSignal(var rsrp: Rsrp, var snr: Snr, var pci: Pci, var tower: CellTower,
                      var band: Int, var errorState: Boolean = false) {

    constructor(rsrp: Int, snr: Int, pci: Int, tower: CellTower, band: Int, errorState: Boolean = false):
            this(Rsrp(rsrp), Snr(snr), Pci(pci), tower, band, errorState)
    companion object {
        // A pci of 0 lies outside 487..504, so this default is classed CELL_TOWER.
        fun default() = CellSignal(0, 0, 0, CellTower(0.0, 0.0), 0, false)
    }
}
