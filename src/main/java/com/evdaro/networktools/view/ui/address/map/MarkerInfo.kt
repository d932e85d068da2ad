/*
 * Holds a marker's identifier, latitude-longitude pair and kind, which MapView uses as a marker
 * tag.
 */
package com.evdaro.networktools.view.ui.address.map

data class MarkerInfo(
    val uniqueIdentifier: Any,
    val latLong: Pair<Double, Double>,
    val markerType: MarkerType
) {
    enum class MarkerType {
        CAPTURED_LOCATION,
        CELL_TOWER,
        MAGIC_BOX
    }
}
