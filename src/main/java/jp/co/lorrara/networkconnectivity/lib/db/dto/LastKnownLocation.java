package jp.co.lorrara.networkconnectivity.lib.db.dto;

import java.util.Date;

/**
 * 
 * Data Object for the LastKnownLocation table.
 * 
 */
public final class LastKnownLocation {
	
	/**
	 * Constructor.
	 */
	public LastKnownLocation () {
		
	}

	/**
	 * Longitude.
	 */
	public Double longitude;
	/**
	 * Latitude.
	 */
	public Double latitude;
	/**
	 * Time.
	 */
	public Long time;
	/**
	 * Accuracy.
	 */
	public Double accuracy;
	/**
	 * Altitude.
	 */
	public Double altitude;
	/**
	 * Bearing.
	 */
	public Double bearing;
	/**
	 * Speed.
	 */
	public Double speed;
	/**
	 * LocationProvider.
	 */
	public String provider;
	/**
	 * createAt.
	 */
	public Date createAt;
	
}
