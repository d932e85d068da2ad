@file:JvmName("SpeedFormatterKt")

package com.evdaro.networktools.core.speedtest.entities

const val LARGEST_UNIT = "Gbps"
const val MEGABITS_PS = "Mbps"
const val KILOBITS_PS = "Kbps"
const val SMALLEST_UNIT = KILOBITS_PS
const val GIGABITS_PS = LARGEST_UNIT
