/*
 * Writes a byte array to a file on an io thread and emits that file once.
 */
package com.evdaro.networktools.data.util

import com.evdaro.networktools.core.util.ExternalStorageInteractor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

class FileStorageInteractorImpl : ExternalStorageInteractor {

    override fun writeToFile(filePath: String, writableFile: File, bytesToWrite: ByteArray): Observable<File> {

        // filePath is resolved as a child of writableFile, which acts as the parent directory.
        return Observable.just(File(writableFile, filePath))
                .map {
                    // Returns false rather than failing when the file exists, and the stream then
                    // overwrites it; a missing parent directory throws here and reaches onError.
                    it.createNewFile()
                    // use closes the stream whether or not the write fails.
                    FileOutputStream(it).use { fos -> fos.write(bytesToWrite) }
                    it
                }
                .observeOn(Schedulers.io()).
                        subscribeOn(Schedulers.io())
    }
}
