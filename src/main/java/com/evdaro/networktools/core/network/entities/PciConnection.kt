/*
 * Lists the connection kinds that Pci derives from its integer value.
 */
package com.evdaro.networktools.core.network.entities

enum class PciConnection {
    MAGIC_BOX, CELL_TOWER, NO_CONNECTION
}
