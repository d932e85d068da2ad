/*
 * Runs a technician's map screen: it injects a map helper and a view model, registers callbacks on
 * the view model, and hands the embedded map fragment to the helper. From then on, view-model
 * callbacks drive the map. They move the technician's position, add click and drag listeners once
 * a location is found, enable the capture and filter buttons once cell signal is ready, and draw
 * tower and magic box markers with bitmap icons. Two selections are tracked on the map helper and
 * are independent: selectedMarker for captured locations and selectedSignalSourceMarker for signal
 * sources.
 */
package com.evdaro.networktools.view.ui.technician.map

import android.app.AlertDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.R
import com.evdaro.networktools.databinding.FragmentTechnicianMapBinding
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.address.SearchDialog
import com.evdaro.networktools.view.ui.address.map.MapView
import com.evdaro.networktools.view.ui.address.map.MarkerInfo
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity

import javax.inject.Inject

/**
 * Map screen for technicians. Shows the technician location, captured locations and
 * signal source markers, and lets the technician capture locations and filter markers.
 */
class TechnicianMapFragment : Fragment() {

    /**
     * Filled by the component in onCreateView; reading either injected field before that throws,
     * since they are lateinit.
     */
    @Inject
    lateinit var map: MapView

    @Inject
    lateinit var technicianMapVM: TechnicianMapViewModel

    lateinit var binding: FragmentTechnicianMapBinding

    /**
     * Assigned only when the filter dialog is built, so reading it before the first filter tap
     * throws.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Index of the checked filter entry; it starts at ALL and persists between dialog openings, so
     * the dialog reopens with the last choice checked.
     */
    var selectedItem = ALL

    /**
     * These values double as positions in the items array built in createTowerFilter: 0 is the
     * tower-only entry, 1 the all entry.
     */
    companion object TowerTypes {
        const val TOWER_ONLY = 0
        const val ALL = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before observe, because technicianMapVM is lateinit; context!!
        // throws if the fragment is not attached.
        BaseApp.component(context!!).inject(this)
        // The fragment's view is the lifecycle owner, so the callbacks stop when the view is
        // destroyed and a recreated view does not add to them.
        technicianMapVM.observe(viewLifecycleOwner, this::onLocationUpdated, this::onLocationFound,
                this::showPreviouslyTestedLocations, this::onCellSignalReady,
                this::onCellTowersFound, this::onMagicBoxLocationsFound, this::onError)

        // The two included list items are nullable in the binding, so the safe calls below skip
        // the assignment when an include is absent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_technician_map, container, false)
        binding.lifecycleOwner = this
        binding.listItemCapturedLocationInfo?.viewModel = technicianMapVM
        binding.listItemSignalSourceInfo?.viewModel = technicianMapVM

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the child SupportMapFragment is looked up
        // by id inside the already inflated layout.
        initMap()
    }

    override fun onStart() {
        super.onStart()
        // Only an explicit false starts the search flow; null arguments or a missing key count as
        // location available, with the key defaulting to true.
        if (arguments?.getBoolean("locationAvailable", true) == false) {
            showSearchAddressFlow()
        }
        // Hidden each time the fragment starts; onCellTowersFound shows it again once tower
        // markers exist.
        view!!.findViewById<FloatingActionButton>(R.id.filter_tower_switch).hide()
    }

    private fun showSearchAddressFlow() {
        if (fragmentManager != null) {
            val fragmentTransaction = fragmentManager!!
                    .beginTransaction()
                    .addToBackStack(null)

            val dialogFragment = SearchDialog.newInstance()
            // As an inner class, the listener reaches this fragment's view model.
            dialogFragment.searchDialogListener = SearchAddressDialogListener()
            dialogFragment.show(fragmentManager, "search address")
        }
    }

    /**
     * Moves the map to the address the user entered.
     */
    inner class SearchAddressDialogListener : SearchDialog.SearchDialogListener {
        override fun onPositiveClick(dialog: DialogInterface, addressInput: String) {
            // The raw text goes to the view model unchanged, and the dialog closes after either
            // button.
            technicianMapVM.updateMapToSearchAddress(addressInput)
            dialog.dismiss()
        }

        override fun onNegativeClick(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

    private fun onLocationUpdated(latLng: Pair<Double, Double>) {
        map.updateTechnicianLocation(latLng)
    }

    private fun onLocationFound() {
        // Runs when a location is found; clicks feed the selection logic below and drag ends write
        // new positions to the view model.
        map.initializeTechnicianMap(TechnicianMarkerClickListener(),
                TechnicianMarkerDragListener())
    }

    private fun onCellSignalReady() {
        // The capture button gets its click handler only once cell signal is ready.
        view!!.findViewById<FloatingActionButton>(R.id.set_marker_fab).apply {
            setOnClickListener {
                val baseActivity = activity as TechnicianBaseActivity
                // A finished project blocks capture and shows a dialog instead.
                if (technicianMapVM.isTechnicianProjectFinished()) {
                    baseActivity.showProjectFinishedDialog()
                } else {
                    val capturedMarker = technicianMapVM.captureLocation()
                    if (technicianMapVM.gpsLocation.value == null) {
                        // With no GPS fix, the tag is passed by name and the position is left to
                        // setMarkerAtLocation's default.
                        map.setMarkerAtLocation(tag = capturedMarker)
                    } else {
                        map.setMarkerAtLocation(technicianMapVM.gpsLocation.value!!, capturedMarker)
                    }
                }
            }
        }

        view!!.findViewById<FloatingActionButton>(R.id.filter_tower_switch).apply {
            setOnClickListener {
                createTowerFilter()
            }
        }
    }

    private fun createTowerFilter() {
        val items: Array<CharSequence> = arrayOf(getString(R.string.filter_cell_tower_only),
                getString(R.string.filter_all))


        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.filter_headline))
        // A choice applies at once, not on OK. Tapping entry 0 sets selectedItem to 0 and removes
        // magic box markers; tapping entry 1 shows all markers again. OK only dismisses.
        builder.setSingleChoiceItems(items, selectedItem) { _, i ->
            selectedItem = i
            when (selectedItem) {
                TOWER_ONLY -> {
                    map.removeMagicBoxInformationMakers()
                }
                ALL -> {
                    map.showAllInformationMarkers()
                }
            }
        }.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }

        builder.create()
        // The dialog is kept in the field before it is shown.
        alertDialog = builder.create()
        alertDialog.show()
    }

    private fun showPreviouslyTestedLocations(locations: List<MarkerInfo>) {
        map.showPreviousLocations(locations)
    }

    private fun initMap() {
        // The cast throws ClassCastException if map_view is not a SupportMapFragment.
        map.initializeMap(childFragmentManager
                .findFragmentById(R.id.map_view) as SupportMapFragment)
    }

    private fun onCellTowersFound(cellTowerMarkers: List<MarkerInfo>) {
        val progressLayout = view!!.findViewById<LinearLayout>(R.id.progress_layout)
        // The progress indicator is hidden when towers arrive here, and also in onError.
        progressLayout.visibility = View.GONE

        val towerMarkerIcon = resources.getDrawable(R.drawable.ic_cell_tower_marker, null)
        // The drawable is turned into a bitmap because showInformationalMarkers takes a Bitmap.
        val towerMarkerBitmap = drawableToBitmap(towerMarkerIcon)
        map.showInformationalMarkers(cellTowerMarkers, towerMarkerBitmap)
        view!!.findViewById<FloatingActionButton>(R.id.filter_tower_switch).show()
    }

    private fun onMagicBoxLocationsFound(magicBoxMarkers: List<MarkerInfo>) {
        val magicBoxIcon = resources.getDrawable(R.drawable.ic_magicbox_marker, null)
        val magicBoxBitmap = drawableToBitmap(magicBoxIcon)
        map.showInformationalMarkers(magicBoxMarkers, magicBoxBitmap)
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, which is returned as is rather than copied.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Other drawables, such as vectors, are rasterised at their intrinsic size: a 48 by 48
        // drawable becomes a 48 by 48 ARGB bitmap at 4 bytes per pixel. createBitmap throws when
        // the intrinsic size is -1, as it is for drawables without one.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas so the drawable fills the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun onError(errorInfo: Constants.ErrorCodes) {
        val progressLayout = view!!.findViewById<LinearLayout>(R.id.progress_layout)
        progressLayout.visibility = View.GONE
        // Only missing tower locations gets its own message and header; every other code shows the
        // general error.
        when (errorInfo) {
            Constants.ErrorCodes.TOWER_LOCATIONS_NOT_FOUND ->
                (activity as TechnicianBaseActivity)
                        .showInfoDialog(R.string.no_towers_error_message,
                                R.string.towers_not_found_header)
            else -> {
                (activity as TechnicianBaseActivity)
                        .showInfoDialog(R.string.general_error)
            }
        }
    }

    /**
     * Handles marker taps. Signal sources swap to a selected icon, and any other marker type is
     * treated as a captured location whose cell signal is loaded.
     */
    inner class TechnicianMarkerClickListener : GoogleMap.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker?): Boolean {
            marker?.let {
                // The cast throws if a tapped marker carries no MarkerInfo tag.
                val markerTag: MarkerInfo = marker.tag as MarkerInfo
                when (markerTag.markerType) {
                    MarkerInfo.MarkerType.CELL_TOWER -> {
                        val towerMarkerSelectedIcon = resources.getDrawable(R.drawable.ic_cell_tower_marker_selected)
                        updatedSelectedSignalSourceMarker(marker, towerMarkerSelectedIcon)
                    }
                    MarkerInfo.MarkerType.MAGIC_BOX -> {
                        val magicBoxSelectedIcon = resources.getDrawable(R.drawable.ic_magicbox_marker_selected)
                        updatedSelectedSignalSourceMarker(marker, magicBoxSelectedIcon)
                    }
                    else -> {
                        //reset previous selected location marker
                        val previousMarker = map.selectedMarker
                        // The earlier location marker goes back to red, and the new one takes hue
                        // 210, between cyan at 180 and blue at 240.
                        previousMarker?.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                        //set new selected location marker
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker(210f))
                        map.selectedMarker = marker
                        // Captured locations carry Int identifiers, while signal sources carry
                        // String ones, so a mismatched type fails the cast.
                        technicianMapVM.getCellSignalAtLocation(
                                markerTag.uniqueIdentifier as Int)
                    }
                }
            }
            // Returning true consumes the tap, so the map skips its default of centring on the
            // marker and opening its info window.
            return true
        }

        private fun showSelectedSignalSource(markerTag: MarkerInfo) {
            technicianMapVM.updateSelectedSignalSource(markerTag.uniqueIdentifier as String)
        }

        private fun updatedSelectedSignalSourceMarker(marker: Marker, markerIcon: Drawable) {
            //reset previous selected signal source marker
            resetPreviousSelectedSignalSourceMarker(map.selectedSignalSourceMarker)
            //set new selected signal source marker
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(markerIcon)))
            map.selectedSignalSourceMarker = marker
            val markerTag: MarkerInfo = marker.tag as MarkerInfo
            showSelectedSignalSource(markerTag)
        }

        private fun resetPreviousSelectedSignalSourceMarker(previousSelectedMarker: Marker?) {
            previousSelectedMarker?.let {
                val previousTag: MarkerInfo = previousSelectedMarker.tag as MarkerInfo
                // Any non-tower marker is reset to the magic box icon; onMarkerClick stores only
                // tower and magic box markers here.
                if (previousTag.markerType == MarkerInfo.MarkerType.CELL_TOWER) {
                    val towerMarkerIcon = resources.getDrawable(R.drawable.ic_cell_tower_marker)
                    previousSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(towerMarkerIcon)))
                }else{
                    val magicBoxMarkerIcon = resources.getDrawable(R.drawable.ic_magicbox_marker)
                    previousSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(magicBoxMarkerIcon)))
                }
            }
        }
    }

    inner class TechnicianMarkerDragListener : GoogleMap.OnMarkerDragListener {

        override fun onMarkerDragEnd(marker: Marker?) {
            marker?.let {
                // Only the final position is saved, keyed by the marker's Int identifier; tag!!
                // throws if the marker has no tag.
                val markerTag: MarkerInfo = marker.tag!! as MarkerInfo
                technicianMapVM.updateMarkerLocation(markerTag.uniqueIdentifier as Int,
                        Pair<Double, Double>(marker.position.latitude,
                                marker.position.longitude))
            }
        }

        /**
         * Positions during the drag are ignored, as is the start of the drag below.
         */
        override fun onMarkerDrag(marker: Marker?) {

        }

        override fun onMarkerDragStart(marker: Marker?) {

        }
    }
}
