/*
 * Answers whether the app holds a runtime permission by asking the platform only when osInfo
 * reports Marshmallow or later, and otherwise reports it as held.
 */
package com.evdaro.support.platform.data.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat

import com.evdaro.support.common.device.OsInfo
import com.evdaro.support.platform.core.permissions.PermissionsInteractor

class PermissionsInteractorImpl(
    private val context: Context,
    private val osInfo: OsInfo
) : PermissionsInteractor {

    override fun hasPermission(permission: String): Boolean {
        // Below that level there is no runtime check, so every permission counts as granted.
        return if (osInfo.hasMarshmallow) {
            ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
}
