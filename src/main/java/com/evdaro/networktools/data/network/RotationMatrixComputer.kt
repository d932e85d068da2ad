/*
 * Wraps SensorManager.getRotationMatrix in an injectable class: it fills the rotation and
 * inclination matrices from gravity and geomagnetic readings and reports success.
 */
package com.evdaro.networktools.data.network

import android.hardware.SensorManager
import javax.inject.Inject

class RotationMatrixComputer @Inject constructor(){

    fun computeRotationMatrix(rotationMatrix: FloatArray, inclinationMatrix : FloatArray, gravity: FloatArray,
                              geomagnetic : FloatArray) : Boolean {
        return SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)
    }
}
