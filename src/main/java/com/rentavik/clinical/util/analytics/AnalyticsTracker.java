/*
 * Logs each event at info level under the tag AnalyticsTracker, as the event name followed by the
 * bundle's text; a null bundle prints as null.
 */
package com.rentavik.clinical.util.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Writes each event to the log; no analytics service is part of the app.
 */
public final class AnalyticsTracker {

    public static void logEvent(Context context, String event, Bundle params) {
        Log.i("AnalyticsTracker", event + " " + params);
    }
}
