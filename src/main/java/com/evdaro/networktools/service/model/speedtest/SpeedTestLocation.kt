/*
 * Holds a place's speeds as strings; the new speeds, band and snr stay reassignable after
 * construction while the other fields are fixed.
 */
package com.evdaro.networktools.service.model.speedtest

data class SpeedTestLocation (
	val place : String,
	val description : String,
	val downloadSpeed : String,
	var newDownloadSpeed : String,
	val uploadSpeed : String,
	var newUploadSpeed : String,
	var band: Int,
	var snr: Int
)
