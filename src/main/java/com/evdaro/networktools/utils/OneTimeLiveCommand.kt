package com.evdaro.networktools.utils

import android.arch.lifecycle.MutableLiveData

/**
 * For messages/commands with no data that can only be processed one time.
 */
class OneTimeLiveCommand : MutableLiveData<LiveEventData<Unit>>() {

    var hasBeenHandled = false

    /**
     * Only the first value is applied; later values are dropped until hasBeenHandled is reset.
     */
    override fun setValue(value: LiveEventData<Unit>?) {
        if(!hasBeenHandled) {
            super.setValue(value)
            hasBeenHandled = true
        }
    }
}
