/*
 * Declares writing a byte array to a file, with the outcome reported through an Observable of
 * File.
 */
package com.evdaro.networktools.core.util

import io.reactivex.Observable
import java.io.File

interface ExternalStorageInteractor {

    fun writeToFile(filePath: String, writableFile: File, bytesToWrite: ByteArray): Observable<File>

}
