/*
 * Pairs a pci value with the connection kind derived from it.
 */
package com.evdaro.networktools.core.network.entities

data class Pci(val value: Int, val connection: PciConnection) {
    /**
     * For example, 490 gives MAGIC_BOX, Int.MAX_VALUE gives NO_CONNECTION, and 100 gives
     * CELL_TOWER.
     */
    constructor(value: Int): this(value, when {
        value in 487..504 -> PciConnection.MAGIC_BOX
        value == Int.MAX_VALUE -> PciConnection.NO_CONNECTION
        else -> PciConnection.CELL_TOWER
    })
}
