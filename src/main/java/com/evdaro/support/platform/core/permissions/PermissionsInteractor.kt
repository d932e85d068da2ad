/*
 * Declares a yes-or-no check for a permission given by its string name.
 */
package com.evdaro.support.platform.core.permissions

interface PermissionsInteractor {
    fun hasPermission(permission: String): Boolean
}
