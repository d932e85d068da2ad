package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Answers analytics (not served here): writes each custom event, its name and
 * attributes, to the Android log under the tag "Answers".
 */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
