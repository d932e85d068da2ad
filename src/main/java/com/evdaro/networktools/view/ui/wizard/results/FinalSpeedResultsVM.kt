/*
 * Holds the results screen's state as LiveData: whether the download speed improved, the file
 * written for sharing, and a one-shot save-error command. observe wires all three to the
 * activity's callbacks. writeFile stores the captured bytes through ExternalStorageInteractor
 * under a constant file name and reports success or failure with postValue and post, which may be
 * called from any thread.
 */
package com.evdaro.networktools.view.ui.wizard.results

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.evdaro.networktools.core.util.ExternalStorageInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import java.io.File
import javax.inject.Inject

class FinalSpeedResultsVM @Inject constructor(
    private val navigator: Navigator,
    private val externalStorageInteractor: ExternalStorageInteractor
) : BaseVM() {


    private val isSpeedImproved: MutableLiveData<Boolean> = MutableLiveData()
    private val fileSavedError = LiveCommand()
    private val writtenFile: MutableLiveData<File> = MutableLiveData()

    fun determineIsSpeedImproved(downloadSpeed: String) {
        // A value counts as improved only when it is strictly positive, so "0" and "-2.5" both
        // give false, and a non-numeric string throws NumberFormatException.
        isSpeedImproved.value = downloadSpeed.toFloat() > 0
    }

    fun observe(lifecycleOwner: LifecycleOwner, speedImprovedObserver: (Boolean) -> Unit, onFileWrittenObserver: (File) -> Unit, fileSaveErrorObserver: () -> Unit) {
        // The !! depends on isSpeedImproved only ever being set to a non-null Boolean, which
        // determineIsSpeedImproved ensures.
        isSpeedImproved.observe(lifecycleOwner, Observer { speedImprovedObserver(it!!) })
        writtenFile.observe(lifecycleOwner, onFileWrittenObserver)
        fileSavedError.observe(lifecycleOwner, fileSaveErrorObserver)
    }

    fun writeFile(writableFile: File, bytes: ByteArray) {
        // A failed write fires the error command, and a successful write hands the resulting File
        // to onFileWritten.
        externalStorageInteractor.writeToFile(Constants.MAGIC_BOX_IMAGE_FILE, writableFile, bytes)
            .subscribe(::onFileWritten, { fileSavedError.post() })
    }

    fun onUserFinished() {
        navigator.closeApp()
    }

    private fun onFileWritten(file: File) {
        writtenFile.postValue(file)
    }
}
