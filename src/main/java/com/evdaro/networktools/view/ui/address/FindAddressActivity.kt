/*
 * Runs a map screen where the user picks an address and confirms it. Permission results, button
 * clicks, dialog choices and marker drags go to FindAddressVM. The activity draws what the view
 * model publishes back. In subscribe, the view model's location, marker-location, address,
 * address-choice and no-address outputs are bound to methods that move the injected MapView, fill
 * in the address text or open dialogs. Search and choice dialogs are built when needed, and their
 * inner listener classes call the view model and then dismiss the dialog.
 */
package com.evdaro.networktools.view.ui.address

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.address.map.MapView
import com.evdaro.networktools.view.ui.base.BaseActivity
import javax.inject.Inject
import kotlin.Pair

class FindAddressActivity : BaseActivity<FindAddressVM>() {

    @Inject
    lateinit var map: MapView

    /**
     * Order matters here. The layout must be set before initMap looks up the map fragment, and
     * component.inject must run before initMap because map is a lateinit injected field.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_address)
        component.inject(this)
        initMap()
        subscribe()
        setToolbarTitle("Magicbox Locator")
        permissionRequest()
        initializeButtons(R.string.im_there_button, false, R.string.search_button, true)
        setClickListeners()
    }

    override fun createViewModel(): FindAddressVM = component.getFindAddressVM()

    // The view model picks the initial map location depending on whether fine location is granted.
    private fun permissionRequest() = askForPermissions(
            arrayOf(ACCESS_FINE_LOCATION),
            { viewModel.onLocationPermissionApproved() },
            { viewModel.onLocationPermissionDenied() }
    )

    private fun setClickListeners() {
        findViewById<Button>(R.id.primary_button).setOnClickListener { viewModel.saveAndContinue() }
        findViewById<Button>(R.id.secondary_button).setOnClickListener { showSearch() }
    }

    private fun subscribe() {
        viewModel.observe(
                this,
                ::updateAddress,
                ::onLocationFound,
                ::onMarkerLocationChangeRequested,
                ::showAddressSelector,
                ::noAddressFoundError)
    }

    private fun initMap() = map.initializeMap(supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment)

    /**
     * This runs for each location the view model emits. The map features are set up with the drag
     * listener, and then the map is moved to the given coordinates.
     */
    private fun onLocationFound(latLng: Pair<Double, Double>) {
        map.initializeMapFeatures(MarkerInteractionListener())
        map.updateMap(latLng)
    }

    private fun onMarkerLocationChangeRequested(latLng: Pair<Double, Double>) = map.updateMap(latLng)

    /**
     * This is only reached after the view model has validated an address, which it posts together
     * with the marker position. Enabling the primary button here therefore means saveAndContinue
     * has a marker location to read.
     */
    private fun updateAddress(address: String) {
        findViewById<Button>(R.id.primary_button).isEnabled = true
        findViewById<TextView>(R.id.address_text).text = address
    }

    private fun showSearch() {
        val dialog = SearchDialog.newInstance()
        dialog.searchDialogListener = SearchAddressDialogListener()
        dialog.showNow(supportFragmentManager, "SearchDialogFragment")
    }

    private fun showAddressSelector(addressChoices: Array<String>) {
        val dialog = ChooseAddressDialog()
        dialog.addressOptions = addressChoices
        dialog.selectAddressDialogListener = SelectAddressDialogListener()
        dialog.show(supportFragmentManager, "AddressSelectedDialog")
    }

    private fun noAddressFoundError() = showInfoDialog(R.string.no_address_error)

    inner class SearchAddressDialogListener : SearchDialog.SearchDialogListener {
        override fun onPositiveClick(dialog: DialogInterface, addressInput: String) {
            viewModel.updateMapToSearchAddress(addressInput)
            dialog.dismiss()
        }

        override fun onNegativeClick(dialog: DialogInterface) = dialog.dismiss()
    }

    inner class SelectAddressDialogListener : ChooseAddressDialog.SelectAddressDialogListener {
        override fun onPositiveClick(dialog: DialogInterface, selected: Int) {
            viewModel.onAddressChoiceSelected(selected)
            dialog.dismiss()
        }

        /**
         * Declining all offered choices is treated as a failed search, so the user is told that no
         * address was found.
         */
        override fun onNegativeClick(dialog: DialogInterface) {
            showInfoDialog(R.string.no_address_after_search_error)
            dialog.dismiss()
        }
    }

    inner class MarkerInteractionListener : GoogleMap.OnMarkerDragListener {
        /**
         * A drag that ends with a null marker is ignored. Otherwise the dropped marker becomes the
         * map's current marker, and its position is sent to the view model. The view model moves
         * the map only if an address is found there.
         */
        override fun onMarkerDragEnd(marker: Marker?) {
            if (marker != null) {
                map.marker = marker
                viewModel.updateSelectedLocation(Pair(marker.position.latitude, marker.position.longitude))
            }
        }

        override fun onMarkerDragStart(marker: Marker?) {}
        override fun onMarkerDrag(marker: Marker?) {}
    }
}
