/*
 * Constants shared by DeepLinkInteractor; the accepted code is the hashCode of a fixed string.
 */
@file:JvmName("DeepLinkInteractorKt")

package com.evdaro.networktools.core.technician

internal const val TAG = "DeepLinkInteractor"
internal const val HOST = "technician"
internal const val ACCESS_KEY_NAME = "code"
internal val ACCESS_KEY_VALUE = "TECHNICIAN_ACCESS_KEY_PLACEHOLDER".hashCode()
