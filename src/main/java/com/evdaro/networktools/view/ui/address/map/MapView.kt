/*
 * Manages a Google map that loads asynchronously, drawing draggable location markers and fixed
 * informational markers tagged with MarkerInfo. initializeMap starts the load. Calls to
 * initializeMapFeatures and updateMap that arrive before onMapReady are stored in the pending
 * fields, and onMapReady replays them once map is set. lastKnownLatLng is shared by the location
 * methods and the default of setMarkerAtLocation. initializeTechnicianMap, showPreviousLocations
 * and showInformationalMarkers use map unguarded, so they need onMapReady to have run first.
 */
package com.evdaro.networktools.view.ui.address.map

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.evdaro.networktools.core.permissions.PermissionsInteractor
import javax.inject.Inject

class MapView @Inject constructor(
    private val permissionsInteractor: PermissionsInteractor
) : OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, so guarded methods test isInitialized before using it.
     */
    lateinit var map: GoogleMap
    /**
     * Last position given to updateMap, updateTechnicianLocation or an unloaded
     * setCurrentLocationMarker; initializeTechnicianMap and the setMarkerAtLocation default throw
     * if it was never set.
     */
    private lateinit var lastKnownLatLng: Pair<Double, Double>
    /**
     * Latest location marker only; showPreviousLocations leaves it pointing at the last marker of
     * its list.
     */
    var marker: Marker? = null
    var selectedMarker: Marker? = null
    var selectedSignalSourceMarker: Marker? = null
    /**
     * Collects only MAGIC_BOX markers so their visibility can be toggled as a group.
     */
    var magicBoxMarkers: MutableList<Marker>? = mutableListOf()
    private var pendingMarkerInteractionListener: GoogleMap.OnMarkerDragListener? = null
    private var pendingMapUpdate: Pair<Double, Double>? = null

    fun initializeMap(supportMapFragment: SupportMapFragment) {
        supportMapFragment.getMapAsync(this)
    }

    fun initializeMapFeatures(markerInteractionListener: GoogleMap.OnMarkerDragListener) {
        // The map is not loaded yet; the listener is applied from onMapReady
        if (!::map.isInitialized) {
            pendingMarkerInteractionListener = markerInteractionListener
            return
        }
        // The my-location layer is enabled only when the check returns an empty result.
        if (permissionsInteractor.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION).isEmpty()) {
            @SuppressLint("MissingPermission")
            map.isMyLocationEnabled = true
        }
        map.uiSettings.isMyLocationButtonEnabled = true
        map.setOnMarkerDragListener(markerInteractionListener)
        // Cleared so that later calls do not treat the listener as still waiting.
        pendingMarkerInteractionListener = null
    }

    fun updateMap(initialLatLng: Pair<Double, Double>) {
        lastKnownLatLng = initialLatLng
        if (marker != null) {
            marker?.remove()
        }
        // Before the map loads this stores the position and yields null, so marker becomes null.
        marker = setCurrentLocationMarker(initialLatLng)

        if (::map.isInitialized) {
            // Redraws the marker at the captured position; returning false lets the map's default
            // my-location handling still run.
            map.setOnMyLocationButtonClickListener {
                marker?.remove()
                marker = setCurrentLocationMarker(initialLatLng)
                false
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(initialLatLng.first, initialLatLng.second), 18f))
        } else {
            // Replayed by onMapReady, so the camera and the button listener follow once it loads.
            pendingMapUpdate = initialLatLng
        }
    }

    fun updateTechnicianLocation(initialLatLng: Pair<Double, Double>) {
        lastKnownLatLng = initialLatLng
    }

    fun initializeTechnicianMap(
        markerClickListener: GoogleMap.OnMarkerClickListener,
        markerDragListener: GoogleMap.OnMarkerDragListener
    ) {
        map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        if (permissionsInteractor.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION).isEmpty()) {
            @SuppressLint("MissingPermission")
            map.isMyLocationEnabled = true
        }
        map.uiSettings.isMyLocationButtonEnabled = true
        map.setOnMarkerClickListener(markerClickListener)
        map.setOnMarkerDragListener(markerDragListener)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lastKnownLatLng.first, lastKnownLatLng.second), 18f))
    }

    override fun onMapReady(loadedMap: GoogleMap?) {
        if (loadedMap != null) {
            map = loadedMap
            // Now that map is set, initializeMapFeatures applies the listener and clears the
            // pending field.
            pendingMarkerInteractionListener?.run(::initializeMapFeatures)

            // Draws the position recorded while the map was loading; a replayed updateMap below
            // removes this marker and adds its own.
            if (::lastKnownLatLng.isInitialized) {
                marker = map.addMarker(MarkerOptions().position(LatLng(lastKnownLatLng.first, lastKnownLatLng.second)).draggable(true))
            }
            pendingMapUpdate?.run(::updateMap)
        }
    }

    /**
     * Without a loaded map, it records the position for onMapReady and returns null.
     */
    private fun setCurrentLocationMarker(currentLatLng: Pair<Double, Double>): Marker? =
        if (::map.isInitialized) {
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(currentLatLng.first, currentLatLng.second))
                    .draggable(true)
            )
        } else {
            lastKnownLatLng = currentLatLng
            null
        }

    fun setMarkerAtLocation(
        currentLatLng: Pair<Double, Double> = lastKnownLatLng,
        tag: MarkerInfo
    ) {
        // The tag is attached only if a marker was created, so before load both the marker and the
        // tag are dropped.
        marker = setCurrentLocationMarker(currentLatLng)
            ?.apply { this.tag = tag }
    }

    /**
     * Each entry gets a draggable marker tagged with its MarkerInfo; an empty list leaves marker
     * unchanged.
     */
    fun showPreviousLocations(locations: List<MarkerInfo>) {
        locations.forEach { markerInfo ->
            val taggableMarker: Marker = map.addMarker(
                MarkerOptions()
                    .position(LatLng(markerInfo.latLong.first, markerInfo.latLong.second))
                    .draggable(true)
            )
            taggableMarker.tag = markerInfo
            marker = taggableMarker
        }
    }

    /**
     * Every marker in the list is fixed in place and shares the single icon.
     */
    fun showInformationalMarkers(locations: List<MarkerInfo>, icon: Bitmap) {
        locations.forEach { markerInfo ->
            val taggableMarker: Marker = map.addMarker(
                MarkerOptions()
                    .position(LatLng(markerInfo.latLong.first, markerInfo.latLong.second))
                    .draggable(false)
            )
            taggableMarker.tag = markerInfo
            taggableMarker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
            if (markerInfo.markerType == MarkerInfo.MarkerType.MAGIC_BOX) {
                magicBoxMarkers!!.add(taggableMarker)
            }
        }
    }

    /**
     * Hides rather than removes, so showAllInformationMarkers can bring the same markers back.
     */
    fun removeMagicBoxInformationMakers() {
        magicBoxMarkers!!.forEach { marker: Marker ->
            marker.isVisible = false
        }
    }

    fun showAllInformationMarkers() {
        magicBoxMarkers!!.forEach { marker: Marker ->
            marker.isVisible = true
        }
    }
}
