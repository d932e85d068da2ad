package com.evdaro.networktools.data.network.telephony

import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.evdaro.support.common.util.logging.Logger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Polls the [TelephonyManager] once a second and emits the list of [CellInfo] objects whenever it
 * changes. Empty lists are skipped until the first non-empty list arrives.
 */
class CellInfoListener @Inject constructor(logger: Logger,
                                           telephonyManager: TelephonyManager) {

    companion object {
        const val TAG = "CellInfoListener"
    }

    /**
     * Each timer tick completes and repeat() resubscribes, so this polls once a second. A null
     * cell list becomes empty, so skipWhile drops it until real data arrives. distinctUntilChanged
     * compares lists with equals, so identical snapshots are not re-emitted.
     */
    val cellInfo: Observable<List<CellInfo>>
            = Observable.timer(1, TimeUnit.SECONDS).repeat()
            .map { telephonyManager.allCellInfo ?: emptyList() }
            .skipWhile { it.isEmpty() }
            .distinctUntilChanged()
            .doOnNext {
                logger.v(TAG, "Cell info updated: $it")
            }

}
