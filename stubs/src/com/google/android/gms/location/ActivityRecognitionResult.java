package com.google.android.gms.location;

import android.content.Intent;

/**
 * Stand-in for the Play services activity recognition result (Play services do not run here): the
 * most probable activity and the time it was detected. An intent carries a result as the EXTRA_*
 * extras below; no detector runs here to send one (stand-in test hook: a test may set them).
 */
public class ActivityRecognitionResult {

    public static final String EXTRA_TYPE = "com.google.android.gms.location.ActivityRecognitionResult.TYPE";
    public static final String EXTRA_CONFIDENCE = "com.google.android.gms.location.ActivityRecognitionResult.CONFIDENCE";
    public static final String EXTRA_TIME = "com.google.android.gms.location.ActivityRecognitionResult.TIME";

    private final DetectedActivity mostProbableActivity;
    private final long time;

    public ActivityRecognitionResult(DetectedActivity mostProbableActivity, long time) {
        this.mostProbableActivity = mostProbableActivity;
        this.time = time;
    }

    /** The result the intent carries, or null when it carries none. */
    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return null;
        }
        DetectedActivity activity = new DetectedActivity(intent.getIntExtra(EXTRA_TYPE, DetectedActivity.UNKNOWN),
                intent.getIntExtra(EXTRA_CONFIDENCE, 0));
        return new ActivityRecognitionResult(activity, intent.getLongExtra(EXTRA_TIME, 0));
    }

    public DetectedActivity getMostProbableActivity() {
        return mostProbableActivity;
    }

    public long getTime() {
        return time;
    }
}
