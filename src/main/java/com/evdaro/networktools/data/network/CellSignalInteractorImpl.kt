/*
 * Builds a stream of CellSignal from the newest cell info list and SNR value. Each combined
 * emission takes RSRP, PCI, band and SNR from the LTE entry and tower coordinates from the CDMA
 * entry. If either entry is missing, the signal gets an error state and is thrown as a
 * CellSignalError. The stream resubscribes a limited number of times. After that it emits the
 * errored signal as a normal value, then repeats so polling starts again. On devices without Oreo,
 * RSRP and EARFCN are parsed from the platform objects' toString text.
 */
package com.evdaro.networktools.data.network

import android.os.Build
import android.telephony.CellIdentityLte
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellSignalStrengthLte
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.CellTower
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.core.network.entities.Rsrp
import com.evdaro.networktools.core.network.entities.Snr
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.data.network.telephony.CellInfoListener
import com.evdaro.networktools.data.network.telephony.SnrListener
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.compass.LTEBand
import com.evdaro.support.common.device.OsInfo
import com.evdaro.support.common.util.logging.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class CellSignalInteractorImpl(
        private val logger: Logger,
        private val osInfo: OsInfo,
        cellInfoListener: CellInfoListener,
        snrListener: SnrListener
) : CellSignalInteractor {

    companion object {
        const val TAG = "CellSignal"
        const val MAX_RETRIES = 3L

        // Used to parse the EARFCN out of CellIdentityLte.toString() on older Android versions
        const val CELL_IDENTITY_VALUES_REQ = 7
        /**
         * Index of the space-separated token that holds the EARFCN. CELL_IDENTITY_VALUES_REQ is
         * the token count needed for that index to exist.
         */
        const val EARFCN_VALUE = 6
        const val CANNOT_READ_EARFCN = "0"
    }

    private val defaultCellSignal = CellSignal(0, 0, 0, CellTower(0.0, 0.0), 0, false)

    private val cellInfo = cellInfoListener.cellInfo
    /**
     * combineLatest emits nothing until both sources have emitted. Starting SNR at the weak
     * range's lower bound lets a signal appear before the SNR listener first reports.
     */
    private val snr = snrListener.getSnr().startWith(Snr.QualityRange.WEAK.valueRange.first)

    override fun getCellSignal(): Flowable<CellSignal> {
        return Observable.combineLatest(cellInfo, snr, BiFunction<List<CellInfo>, Int, CellSignal>
        { info, snr ->
            println("onCombineLatest: Info: $info / Snr: $snr")
            buildNewCellSignal(Pair(info, snr))
        })
                .retry { retries, error -> retryCellSignal(retries, error) }
                .onErrorReturn { error -> handleErrorObtainingCellSignal(error) }
                // After the signal with its error state, polling starts over, so the signal is
                // updated again once the missing cell info is reported.
                .repeat()
                .doOnNext { logger.v(TAG, "Signal info updated: $it") }
                .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Combine data obtained periodically from [cellInfo] and [snr] sources and map the result to a
     * new instance of [CellSignal]
     */
    private fun buildNewCellSignal(cellInfoAndSnr: Pair<List<CellInfo>, Int>): CellSignal {
        // Copying leaves the template untouched, so every emission starts with errorState false
        // and zeroed fields.
        val newCellSignal = defaultCellSignal.copy()

        // Only the first LTE entry in the list is used; as? yields null when there is none.
        val lteCellInfo = cellInfoAndSnr.first.firstOrNull { it is CellInfoLte } as? CellInfoLte
        val cdmaCellInfo = cellInfoAndSnr.first.firstOrNull { it is CellInfoCdma } as? CellInfoCdma

        // Both updates always run, so a thrown signal carries every field that could be filled.
        // With LTE present and CDMA absent, rsrp, pci, band and snr are set, the tower stays at
        // 0.0, 0.0 and errorState is true.
        updateLteInfo(newCellSignal, lteCellInfo, cellInfoAndSnr.second)
        updateCdmaInfo(newCellSignal, cdmaCellInfo)

        if (newCellSignal.errorState) {
            throw CellSignalError(newCellSignal)
        } else {
            return newCellSignal
        }
    }

    /**
     * Populate [cellSignalToUpdate] with LTE cell signal attributes contained in [lteCellInfo]
     */
    private fun updateLteInfo(
            cellSignalToUpdate: CellSignal,
            lteCellInfo: CellInfoLte?,
            snrValue: Int
    ) {
        if (lteCellInfo == null) {
            cellSignalToUpdate.errorState = true
        } else {
            updateRsrpAndPci(cellSignalToUpdate, lteCellInfo)

            updateLteBand(cellSignalToUpdate, lteCellInfo)

            cellSignalToUpdate.snr = Snr(snrValue)
        }
    }

    /**
     * Populate [cellSignalToUpdate] with Cdma attributes contained in [cdmaCellInfo]
     */
    private fun updateCdmaInfo(cellSignalToUpdate: CellSignal, cdmaCellInfo: CellInfoCdma?) {
        if (cdmaCellInfo == null) {
            cellSignalToUpdate.errorState = true
        } else {
            val identity = cdmaCellInfo.cellIdentity

            cellSignalToUpdate.tower = CellTower(
                    convertToDegrees(identity.latitude),
                    convertToDegrees(identity.longitude)
            )
        }
    }

    /**
     * RxJava passes the error count starting at 1. Counts 1 and 2 resubscribe, and the third error
     * reaches MAX_RETRIES and stops retrying.
     */
    private fun retryCellSignal(attempts: Int, error: Throwable): Boolean {
        logger.e(TAG, "Error obtaining cell signal")
        logger.e(TAG, error)
        if (attempts >= MAX_RETRIES) {
            logger.d(TAG, "Max retries reached. Propagating cell signal with error state")
            return false
        } else {
            logger.d(TAG, "Retrying cell signal. Attempt number ${attempts + 1}")
            return true
        }
    }

    private fun handleErrorObtainingCellSignal(error: Throwable): CellSignal {
        if (error is CellSignalError) {
            return error.cellSignal
        } else {
            // Rethrowing keeps unexpected failures as stream errors instead of turning them into a
            // signal.
            throw error
        }
    }

    private fun updateRsrpAndPci(newCellSignal: CellSignal, cellInfo: CellInfoLte) {
        newCellSignal.rsrp = if (osInfo.hasOreo) {
            Rsrp(cellInfo.cellSignalStrength.rsrp)
        } else {
            Rsrp(parseRsrp(cellInfo.cellSignalStrength))
        }

        newCellSignal.pci = Pci(cellInfo.cellIdentity.pci)
    }

    private fun updateLteBand(signal: CellSignal, cellInfo: CellInfoLte) {
        val bandNumber = if (osInfo.hasOreo) {
            // The EARFCN from the API getter is passed as a Double to the band lookup.
            LTEBand.GetBandFromEarfcn(cellInfo.cellIdentity.earfcn.toDouble()).band
        } else {
            LTEBand.GetBandFromEarfcn(parseEarfcn(cellInfo.cellIdentity).toDouble()).band
        }

        with(signal) {
            band = bandNumber
        }
    }

    // Tower coordinates are reported in quarter seconds
    private fun convertToDegrees(locationInQuarterSeconds: Int): Double {
        return locationInQuarterSeconds / Constants.CONVERT_QUARTER_SECONDS_TO_SECONDS /
                Constants.CONVERT_SECONDS_TO_MINUTES / Constants.CONVERT_MINUTES_TO_DEGREES
    }

    private fun parseRsrp(cellSignalStrength: CellSignalStrengthLte): Int {
        // Takes the third space-separated token and keeps the part after '='. Text of any other
        // shape throws a non-CellSignalError, which outlasts the retries and ends the stream.
        return cellSignalStrength.toString().split(" ")[2].split("=")[1].toInt()
    }

    private fun parseEarfcn(cellIdentityLte: CellIdentityLte): String {
        val discoveredInfo = cellIdentityLte.toString()
        val identityValues = discoveredInfo.split(" ")

        // From N on, the earfcn getter is read directly even though the caller is on a pre-Oreo
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return cellIdentityLte.earfcn.toString()
        } else if (identityValues.size < CELL_IDENTITY_VALUES_REQ) {
            // With fewer than seven tokens index 6 does not exist, so "0" is returned.
            return CANNOT_READ_EARFCN
        } else {
            // Keeps the text after '=' and drops a closing brace when the token is the last one,
            // so "mEarfcn=1234}" gives "1234".
            return identityValues[EARFCN_VALUE].split("=")[1].replace("}", "")
        }
    }
}
