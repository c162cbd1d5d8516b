package net.lanrabex.game.rabbitjump.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends named events to Firebase Analytics and AppsFlyer together, each carrying a "times"
 * parameter: 1 for a plain occurrence, the measured duration for timings, or a given integer for
 * reportData. One lazily built instance holds both the Firebase client and the context that
 * AppsFlyer calls need.
 */
public class AnalyticsTracker {
    private static final String logTag = AnalyticsTracker.class.getSimpleName();
    private FirebaseAnalytics firebaseAnalytics;
    private Context context;
    private static AnalyticsTracker instance;

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The application Context of the first call is kept for the process lifetime, so no Activity
     * is kept past its screen. Later calls ignore their argument.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Firebase gets times=1 while AppsFlyer gets a null value map, so on that side only the event
     * name is recorded.
     */
    public void trackEvent2(String key) {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==================sendToRemotesAds key:" + key);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("times", 1);
        firebaseAnalytics.logEvent(key, bundle);
        AppsFlyerLib.getInstance().trackEvent(context, key, null);
    }

    /**
     * For example, key "level_time" with duration 12.5 logs times=12.5 to Firebase and the map
     * {times=12.5} (a boxed Float) to AppsFlyer.
     */
    public void trackTime(String key, float duration) {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==================sendToRemoteTime key:" + key + ",time:" + duration);
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("times", duration);
        this.firebaseAnalytics.logEvent(key, bundle);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("times", duration);
        AppsFlyerLib.getInstance().trackEvent(context, key, eventValue);
    }

    /**
     * The int goes into the Bundle as a float (7 becomes 7.0) but into the AppsFlyer map as an
     * Integer, so the two services receive different types for the same value.
     */
    public void reportData(String key, int value) {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==================reportData key:" + key + ",data:" + value);
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("times", value);
        this.firebaseAnalytics.logEvent(key, bundle);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("times", value);
        AppsFlyerLib.getInstance().trackEvent(context, key, eventValue);
    }
}
