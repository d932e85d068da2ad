/*
 * Contract that takes any number of permission names and returns an array of names.
 */
package com.evdaro.networktools.core.permissions

interface PermissionsRepository {

    fun checkPermissions(vararg permissions: String): Array<String>

}
