package app.core.util

import androidx.fragment.app.Fragment

/** Asks the shopper for [permissionName] on behalf of [fragment]; the answer goes to its onRequestPermissionsResult. */
@Suppress("DEPRECATION")
fun requestPermission(fragment: Fragment, permissionName: String) {
    fragment.requestPermissions(arrayOf(permissionName), 0)
}
