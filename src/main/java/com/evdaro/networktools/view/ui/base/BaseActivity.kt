/*
 * Abstract base for screens: on creation it locks portrait orientation, registers itself as
 * BaseApp.currentActivity, builds its view model through createViewModel and hands itself to
 * observeForClose so the model can end it via close. It also offers helpers for the button bar,
 * toolbar title, storing a last-seen class name in shared preferences and message dialogs that
 * share one private builder. Permission requests keep the permissions and callbacks in lateinit
 * fields that onRequestPermissionsResult reads later, so askForPermissions must run before a
 * result arrives.
 */
package com.evdaro.networktools.view.ui.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button

import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.R
import com.evdaro.networktools.internal.di.AppComponent
import com.evdaro.networktools.utils.Constants

@Suppress("DEPRECATION")
abstract class BaseActivity<VM : BaseVM> : AppCompatActivity(), CloseableView {
    abstract fun createViewModel(): VM

    lateinit var viewModel: VM
        protected set

    protected val component: AppComponent
        get() = BaseApp.component(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        BaseApp.currentActivity = this
        // viewModel must be assigned before observeForClose, which is called on it.
        viewModel = createViewModel()
        viewModel.observeForClose(this)
    }

    override fun close() {
        finish()
    }

    fun initializeButtons(primaryButtonName: Int = R.string.done_button,
                          primaryButtonEnabled: Boolean = true,
                          secondaryButtonName: Int = R.string.add_more,
                          secondaryButtonEnabled: Boolean = false) {
        // Needs a content view containing buttonLayout with primary_button and secondary_button,
        // so call it after setContentView.
        val buttons = findViewById<ConstraintLayout>(R.id.buttonLayout)
        val primaryBtn = buttons.findViewById<Button>(R.id.primary_button)
        val secondaryBtn = buttons.findViewById<Button>(R.id.secondary_button)

        primaryBtn.text = getString(primaryButtonName)
        primaryBtn.isEnabled = primaryButtonEnabled

        // When secondaryButtonEnabled is false, the secondary button's text, state and visibility
        // are left exactly as the layout defines them.
        if (secondaryButtonEnabled) {
            secondaryBtn.text = getString(secondaryButtonName)
            secondaryBtn.isEnabled = secondaryButtonEnabled
            secondaryBtn.visibility = View.VISIBLE
        }
    }

    fun saveLastSeenActivity(lastClass: String?) {
        // A null class name leaves any stored value untouched; apply writes in the background
        // rather than blocking.
        if (lastClass != null) {
            val sharedPreferences = getSharedPreferences(Constants.PREFS_TAG, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(Constants.RESUME_TAG, lastClass)
            editor.apply()
        }
    }

    private var toolbar: Toolbar? = null

    fun setToolbarTitle(title: String) {
        // The toolbar is looked up again on every call, so the current content view must contain
        // R.id.toolbar.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    fun setToolbarTitle(title: Int) = setToolbarTitle(getString(title))

    fun showErrorDialog(message: Int) {
        MessageDialog(this).apply {
            // Unlike the other dialogs, this one uses literal title and button strings and the
            // ALERT style.
            setTitle("Error")
            setStyle(BaseDialog.StyleType.ALERT)
            setMessage(message)
            setPositiveButton("OK")
            show()
        }
    }

    fun showInfoDialog(message: Int,
                       title: Int = R.string.info_dialog_header,
                       subtitle: Int? = null) {
        dialog(message, title, subtitle).show()
    }

    fun showConfirmationDialog(message: Int,
                               title: Int = R.string.info_dialog_header,
                               subtitle: Int? = null,
                               onPositiveClick: () -> Unit,
                               onNegativeClick: () -> Unit) {
        dialog(message, title, subtitle).apply {
            setPositiveButtonClickListener(View.OnClickListener { onPositiveClick() })
            setNegativeButtonClickListener(View.OnClickListener { onNegativeClick() })
            setNegativeButtonText(R.string.cancel)
            show()
        }
    }

    /**
     * Shared builder for info and confirmation dialogs; the subtitle is set only when non-null,
     * and callers add listeners and call show themselves.
     */
    private fun dialog(message: Int,
                       title: Int = R.string.info_dialog_header,
                       subtitle: Int? = null): MessageDialog {
        return MessageDialog(this).apply {
            setTitle(title)
            subtitle?.let {
                setSubTitle(subtitle)
            }
            setStyle(BaseDialog.StyleType.NORMAL)
            setMessage(message)
            setPositiveButton(R.string.ok)
        }
    }

    private lateinit var perms: Array<out String>
    private lateinit var onPermissionsGranted: () -> Unit
    private lateinit var onPermissionFailed: () -> Unit

    /**
     * Request code sent with every permission request and matched in onRequestPermissionsResult.
     */
    private val PERM_REQ_CODE = 1457

    internal fun askForPermissions(perms: Array<out String>,
                                   onPermissionsGranted: () -> Unit,
                                   onPermissionFailed: () -> Unit) {
        // On M and above, if every permission is already granted, onPermissionsGranted runs at
        // once and no request or stored state is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkIfOneNotHasPermission(perms)) {
                this.perms = perms
                this.onPermissionsGranted = onPermissionsGranted
                this.onPermissionFailed = onPermissionFailed
                requestPermissions(perms, PERM_REQ_CODE)
            } else onPermissionsGranted()
        } else {
            // Below M only the success callback is stored, because the result handler calls
            // nothing else on that path.
            this.onPermissionsGranted = onPermissionsGranted
            requestLocationPermission(perms)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkIfOneNotHasPermission(perms: Array<out String>): Boolean {
        // True when at least one permission is missing; an empty array yields false.
        return perms.any { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
    }

    private fun requestLocationPermission(perms: Array<out String>) {
        ActivityCompat.requestPermissions(this, perms, PERM_REQ_CODE)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {

        // grantResults is not read; on M and above the stored permissions are checked again
        // instead, so with two permissions where one is denied, any returns true and
        // onPermissionFailed runs.
        if (requestCode == PERM_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkIfOneNotHasPermission(perms)) onPermissionFailed()
                else onPermissionsGranted()
            } else {
                // Below M the success callback runs whatever the user answered.
                onPermissionsGranted()
            }
        } else {
            onPermissionFailed()
        }
    }
}
