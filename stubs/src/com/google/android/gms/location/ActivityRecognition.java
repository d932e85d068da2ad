package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services activity recognition (Play services and their activity detector do
 * not run here): requests succeed only on a connected client, and no activity is ever detected,
 * so the callback intent is never sent.
 */
public final class ActivityRecognition {

    public static final Api API = new Api();

    public static final ActivityRecognitionApi ActivityRecognitionApi = new ActivityRecognitionApi() {
        @Override
        public PendingResult<Status> requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
            return new PendingResult<>(new Status(client.isConnected()));
        }

        @Override
        public PendingResult<Status> removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
            return new PendingResult<>(new Status(client.isConnected()));
        }
    };

    private ActivityRecognition() {
    }
}
