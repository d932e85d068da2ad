/*
 * Wraps SensorManager.getOrientation so that orientation angles from a rotation matrix come
 * through an injectable class.
 */
package com.evdaro.networktools.data.network

import android.hardware.SensorManager
import javax.inject.Inject

class OrientationComputer @Inject constructor() {

    fun computeOrientation(rotationMatrix : FloatArray, toArray: FloatArray) : FloatArray {
        return SensorManager.getOrientation(rotationMatrix, toArray)
    }
}
