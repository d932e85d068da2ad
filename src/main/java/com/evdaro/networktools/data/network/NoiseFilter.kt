package com.evdaro.networktools.data.network

import javax.inject.Inject

class NoiseFilter @Inject constructor() {

    // Low-pass filter: keeps most of the previous value and blends in the new reading
    fun filterForNoise(input: FloatArray, sensorEvent: FloatArray) : FloatArray {
        // Each new reading contributes 3% of the result. For example, with input 0 and a reading
        // of 10 the value becomes 0.3.
        val alpha = 0.97f

        input[0] = alpha * input[0] + (1 - alpha) * sensorEvent[0]
        input[1] = alpha * input[1] + (1 - alpha) * sensorEvent[1]
        input[2] = alpha * input[2] + (1 - alpha) * sensorEvent[2]

        // The input array is changed in place and the same array is returned. Both arrays need at
        // least three elements.
        return input
    }

}
