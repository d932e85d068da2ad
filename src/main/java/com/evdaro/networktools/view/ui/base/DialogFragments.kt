/*
 * Lets a DialogFragment close itself when it is recreated without its host's setup.
 */
package com.evdaro.networktools.view.ui.base

import android.support.v4.app.DialogFragment

/**
 * Call from onCreate: a dialog the system recreated (after a rotation, say) without what its host
 * sets ([hostSetUp] false) closes, and its host shows it again when asked.
 */
fun DialogFragment.closeIfRecreatedWithoutHost(hostSetUp: Boolean) {
    if (!hostSetUp) {
        showsDialog = false
        // Allows state loss so the dismissal also works after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
