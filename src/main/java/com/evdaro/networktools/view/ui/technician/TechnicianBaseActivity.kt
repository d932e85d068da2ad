/*
 * Hosts the technician screens in one fragment container that a bottom navigation bar switches. On
 * creation it shows the map title and starts a permission chain: phone state is asked for first,
 * fine location is asked for from that request's success callback, and the map fragment is placed
 * from the location request's success callback. Either failure callback opens a dialog whose
 * button restarts the chain from phone state. Back presses go to TechnicianBaseVM, which fires a
 * command this activity observes to show an exit confirmation; confirming closes the app through
 * the view model.
 */
package com.evdaro.networktools.view.ui.technician

import android.Manifest
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.base.BaseDialog
import com.evdaro.networktools.view.ui.base.MessageDialog
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneFragment
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapFragment
import com.evdaro.networktools.view.ui.technician.measurements.TechnicianMeasurementsFragment

open class TechnicianBaseActivity : BaseActivity<TechnicianBaseVM>() {
    private val navigationBarListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(it: MenuItem): Boolean = startSelectedActivity(it)
    }

    override fun createViewModel(): TechnicianBaseVM = component.getTechnicianBaseVM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_technician)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav_bar)
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationBarListener)
        setToolbarTitle(getString(R.string.technician_map_title))

        // Connects the view model's exit command to the confirmation dialog, tied to this
        // activity's lifecycle.
        viewModel.observe(this, this::showExitConfirmation)

        // onCreate places no fragment itself; the first one comes from the location permission's
        // success callback.
        beginPermissionsFlow()
    }

    /**
     * Does not call super, so back never finishes the activity directly; it always goes through
     * the view model's exit confirmation.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private fun beginPermissionsFlow() {
        askForPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE),
                this::requestLocationPermission,
                this::showNecessaryPermissionDialog)
    }

    private fun requestLocationPermission() {
        askForPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                this::beginFirstScreen,
                this::showNecessaryPermissionDialog)
    }

    private fun showNecessaryPermissionDialog() {
        val permissionErrorDialog = MessageDialog(this)
        permissionErrorDialog.setTitle(R.string.info_dialog_header)
        permissionErrorDialog.setStyle(BaseDialog.StyleType.NORMAL)
        permissionErrorDialog.setMessage(getString(R.string.permission_error_message))
        permissionErrorDialog.setPositiveButton(getString(R.string.permission_dialog_button))
        // Restarts from phone state rather than from the permission that failed.
        permissionErrorDialog.setPositiveButtonClickListener(View.OnClickListener {
            askForPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE),
                    this::requestLocationPermission,
                    this::showNecessaryPermissionDialog)
        })
        permissionErrorDialog.show()
    }

    fun showProjectFinishedDialog() {
        val projectFinishedDialog = MessageDialog(this)
        projectFinishedDialog.setTitle(getString(R.string.project_complete_header))
        projectFinishedDialog.setStyle(BaseDialog.StyleType.NORMAL)
        projectFinishedDialog.setMessage(R.string.project_complete_info)
        projectFinishedDialog.setPositiveButton(R.string.ok)
        projectFinishedDialog.show()
    }

    private fun showExitConfirmation() {
        // Only the confirm action does work, calling viewModel.onExitConfirmed; the last callback
        // passed is empty.
        showConfirmationDialog(R.string.exit_confirmation, R.string.exit, null, { viewModel.onExitConfirmed() }, {})
    }

    private fun beginFirstScreen() {
        beginFirstFragment(TechnicianMapFragment())
    }

    /**
     * Sets the toolbar title and replaces the container with a fresh map, measurements or done
     * fragment; unmatched ids change nothing, yet true is returned for every item, which marks it
     * selected in the bar.
     */
    private fun startSelectedActivity(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.map -> {
                setToolbarTitle(getString(R.string.technician_map_title))
                beginFragment(TechnicianMapFragment())
            }

            R.id.measurements -> {
                setToolbarTitle(getString(R.string.technician_measurements_title))
                beginFragment(TechnicianMeasurementsFragment())
            }

            R.id.done -> {
                setToolbarTitle(getString(R.string.technician_done_title))
                beginFragment(TechnicianDoneFragment())
            }
        }
        return true
    }

    /**
     * No back stack entry is added, so the replaced fragment is removed rather than kept for back
     * navigation.
     */
    private fun beginFragment(nextFragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_layout, nextFragment)
                .commit()
    }

    /**
     * Unlike beginFragment, this passes a locationAvailable argument; its only caller uses the
     * default, so the map fragment receives true.
     */
    private fun beginFirstFragment(nextFragment: Fragment, locationAvailability: Boolean = true) {
        val locationAvailabilityBundle = Bundle()
        locationAvailabilityBundle.putBoolean("locationAvailable", locationAvailability)
        nextFragment.arguments = locationAvailabilityBundle
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_layout, nextFragment)
                .commit()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.technician_toolbar_menu, menu)
        // Returning true lets the inflated technician_toolbar_menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {

        }
        return true
    }
}
