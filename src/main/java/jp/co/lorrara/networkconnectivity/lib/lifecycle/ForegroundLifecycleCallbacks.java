/*
 * Counts activities that have started but not yet stopped, so only the step from zero to one fires
 * logging broadcasts through AlarmReceiver.triggerAction. setSpeedLoggingEnabled writes the
 * speed-logging switch as a stored preference, and each foreground step reads it fresh, so a
 * change takes effect the next time the app comes to the foreground.
 */
package jp.co.lorrara.networkconnectivity.lib.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

/**
 * Starts a foreground logging run each time the app comes to the foreground (its first started
 * activity), and a download logging run too while speed logging is on.
 */
public final class ForegroundLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * is started.
     */
    private int startedActivities = 0;

    public static void setSpeedLoggingEnabled(Context context, boolean enabled) {
        new PreferenceStore(context).putBoolean("pref_key_foreground_speed_logging", enabled);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so two activities started in a row trigger
        // logging only once.
        if (startedActivities++ == 0) {
            Context context = activity.getApplicationContext();
            AlarmReceiver.triggerAction(context, "ACTION_NOTIFICATION_ALARM_FOREGROUND");
            if (new PreferenceStore(context).getBoolean("pref_key_foreground_speed_logging", false)) {
                AlarmReceiver.triggerAction(context, "ACTION_NOTIFICATION_ALARM_DOWNLOAD");
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative if a stop arrives without a matching
        // start.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
