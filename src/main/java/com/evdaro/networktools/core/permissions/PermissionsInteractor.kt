/*
 * Passes the permission names straight to PermissionsRepository and returns whatever array it
 * gives back, adding no logic of its own.
 */
package com.evdaro.networktools.core.permissions

import javax.inject.Inject

class PermissionsInteractor @Inject constructor(private val repository: PermissionsRepository) {

    fun checkPermissions(vararg permissions: String): Array<String> =
            repository.checkPermissions(*permissions)

}
