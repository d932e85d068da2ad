/*
 * Turns accelerometer and magnetic-field readings into a stream of orientation arrays.
 * CompassInteractorImpl owns one ReactiveSensorEventListener and hands out its stream. Subscribing
 * registers that listener for both sensors. Each event is noise-filtered into the stored gravity
 * or geomagnetic vector, and both vectors then go to the rotation-matrix and orientation
 * computers. The listener keeps its sensors and emitter in fields, so listen() works only while
 * all three are null.
 */
package com.evdaro.networktools.data.network

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.evdaro.networktools.core.network.usecases.CompassInteractor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class CompassInteractorImpl(
    sensorManager: SensorManager,
    noiseFilter: NoiseFilter,
    rotationMatrixComputer: RotationMatrixComputer,
    orientationComputer: OrientationComputer
) : CompassInteractor {

    /**
     * Created once per interactor, so a second getOrientation() call reaches the same listener and
     * fails its already-listening check.
     */
    private val sensorListener = ReactiveSensorEventListener(sensorManager, noiseFilter, rotationMatrixComputer, orientationComputer)

    override fun getOrientation(): Flowable<FloatArray> = sensorListener.listen()

    inner class ReactiveSensorEventListener(private val sensorManager: SensorManager,
                                            private val noiseFilter: NoiseFilter,
                                            private val rotationMatrixComputer: RotationMatrixComputer,
                                            private val orientationComputer: OrientationComputer
    ): SensorEventListener {

        internal var geoMagneticSensor: Sensor? = null
        // Stays null until the stream is subscribed; before that, computed orientations are
        // dropped by the safe call.
        internal var emitter: ObservableEmitter<FloatArray>? = null
        internal var gravitySensor: Sensor?=null

        private var gravity: FloatArray = FloatArray(3)
        private var geomagnetic: FloatArray = FloatArray(3)
        private var rotationMatrix: FloatArray = FloatArray(9)
        private var inclinationMatrix: FloatArray = FloatArray(9)

        override fun onSensorChanged(event: SensorEvent) {
            storeValuesFromEvent(event)
            // Runs on every accelerometer or magnetometer event, using whichever vector was last
            // stored for the other sensor; an orientation is emitted only when this returns true.
            if (rotationMatrixComputer.computeRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                val orientation = orientationComputer.computeOrientation(rotationMatrix, FloatArray(3))
                emitter?.onNext(orientation)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        private fun storeValuesFromEvent(event: SensorEvent) {

            // Events from any other sensor type leave both stored vectors unchanged.
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> gravity = noiseFilter.filterForNoise(gravity, event.values)
                Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = noiseFilter.filterForNoise(geomagnetic, event.values)
            }
        }

        internal fun listen(): Flowable<FloatArray> {

            if(gravitySensor != null || geoMagneticSensor != null || emitter != null) throw IllegalStateException("Already listening to sensor events")

            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            geoMagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

            // Registration waits until subscription; both sensors report to this same listener at
            // SENSOR_DELAY_GAME.
            return Observable.create<FloatArray> {
                sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME)
                sensorManager.registerListener(this, geoMagneticSensor, SensorManager.SENSOR_DELAY_GAME)
                emitter = it
            }.doOnDispose {
                // A single call removes this listener from both sensors.
                sensorManager.unregisterListener(this)
            }.toFlowable(BackpressureStrategy.MISSING)
        }
    }
}
