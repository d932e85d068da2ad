package jp.co.lorrara.networkconnectivity.lib.db.dto;

import java.util.Date;

/**
 * id, activityType and nearbySsidAt are package-private. In this package they are set only by
 * StayConditionTable.
 */
public final class StayCondition {
   Integer id;
   // longitude
   public Double lon;
   // latitude
   public Double lat;
   // LastKnownLocation Provider
   public String provider;
   // activity type
   Integer activityType;
   // cell-id
   public Integer cellId;
   // RecodeType
   // 2 - stay
   public Integer recodeType;
   // location_at
   public Date locationAt;
   // create_at
   public Date createAt;
   // list of nearby SSIDs
   public String nearbySsidList;
   // nearby_ssid_at
   Date nearbySsidAt;
   
   /**
    * Return whether this contain valid coordinates.
    * @return Whether this contain valid coordinates.
    */
   public final boolean hasCoordinates() {
       // Both values are required. A record with only one coordinate counts as having none.
       return (this.lon != null) && (this.lat != null);
   }

}
