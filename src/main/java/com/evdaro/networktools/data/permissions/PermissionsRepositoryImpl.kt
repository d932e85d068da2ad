package com.evdaro.networktools.data.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.evdaro.networktools.core.permissions.PermissionsRepository

/**
 * A [PermissionsRepository] implementation that uses [ContextCompat] to check the given
 * permissions and returns those that have not been granted.
 */
class PermissionsRepositoryImpl (private val context: Context)
    : PermissionsRepository {

    /**
     * Returns only the permissions not yet granted, so an empty array means everything requested
     * is granted. A denied permission passed twice appears twice.
     */
    override fun checkPermissions(vararg permissions: String): Array<String> {
        return permissions.toMutableList().apply {
            removeAll { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }.toTypedArray()
    }

}
