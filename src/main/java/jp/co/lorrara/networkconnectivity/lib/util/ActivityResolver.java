/*
 * Holds the latest activity-recognition reading as a process-wide singleton. updateFromActivity
 * takes the most probable activity from a Play Services result, keeps its confidence, maps its
 * type onto this code's own numbering and stamps the result's time. clear empties the fields and
 * drops the shared instance, so the next getInstance call builds a fresh one. The constructor is
 * public, so an instance made with new is separate from the one getInstance returns.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.Date;

public final class ActivityResolver {
	
	/**
	 * confidence and activityType stay null until the first update that carries a detected
	 * activity, and become null again after clear.
	 */
	public Integer confidence;
	public Integer activityType;
	public Date lastUpdate;
	
	private static ActivityResolver instance = null;
	
	public ActivityResolver() {
		this.confidence = null;
		this.activityType = null;
	}
	
	/**
	 * Synchronized so that two threads making the first call still create only one instance;
	 * updateFromActivity and clear take no lock.
	 */
	public static synchronized ActivityResolver getInstance() {
		if (instance == null) {
			instance = new ActivityResolver();
		}
		return instance;
	}
	

    public final void updateFromActivity(Context context, ActivityRecognitionResult result) {
        if (result == null)
            return;
        
        DetectedActivity detectedActivity = result.getMostProbableActivity();
        
        // With no most probable activity nothing is written, so the fields keep the previous
        // reading and its timestamp.
        if (detectedActivity != null) {
        	DebugLog.logDebug(context, "LifeLogResolver:srcactivityConfidence", String.valueOf(detectedActivity.getConfidence()));
        	DebugLog.logDebug(context, "LifeLogResolver:srcactivityType", String.valueOf(detectedActivity.getType()));
        	DebugLog.logDebug(context, "LifeLogResolver:srcactivityDate", new Date(result.getTime()).toString());
        	
            this.confidence = detectedActivity.getConfidence();

            // Maps platform constants to this code's own numbers, for example STILL becomes 1 and
            // WALKING becomes 6; UNKNOWN and any type not listed here both become 99.
            switch(detectedActivity.getType()) {
	            case DetectedActivity.RUNNING: {
	    	        this.activityType = 3;
	    	        break;
	    		}
	            case DetectedActivity.WALKING: {
	    	        this.activityType = 6;
	    	        break;
	            }
	            case DetectedActivity.ON_FOOT: {
	    	        this.activityType = 2;
	    	        break;
	            }
	            case DetectedActivity.IN_VEHICLE: {
	    	        this.activityType = 4;
	    	        break;
	            }
	            case DetectedActivity.STILL: {
	    	        this.activityType = 1;
	    	        break;
	            }
	            case DetectedActivity.ON_BICYCLE: {
	    	        this.activityType = 5;
	    	        break;
	            }
	            case DetectedActivity.TILTING: {
	    	        this.activityType = 7;
	    	        break;
	            }
	            case DetectedActivity.UNKNOWN: {
	    	        this.activityType = 99;
	    	        break;
				}
		        default: {
			        this.activityType = 99;
		        }
	        }

            // The timestamp is the time carried by the recognition result, not the moment this
            // method runs.
            this.lastUpdate = new Date(result.getTime());
            
            DebugLog.logDebug(context, "LifeLogResolver:activityConfidence", String.valueOf(this.confidence));
        	DebugLog.logDebug(context, "LifeLogResolver:activityType", String.valueOf(this.activityType));
        	DebugLog.logDebug(context, "LifeLogResolver:activityDate", String.valueOf(this.lastUpdate));

        }
    }
    
    /**
     * データクリア
     */
    public final void clear() {
    	this.confidence = null;
    	this.activityType = null;
        this.lastUpdate = null;
        // A caller still holding the old reference keeps an object whose fields are null, while
        // getInstance hands everyone else a new object.
        instance = null;
    }

}
