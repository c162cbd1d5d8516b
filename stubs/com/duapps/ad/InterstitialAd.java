package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's interstitial: every load is filled, later on the main thread as a
 * network answers, and show plays the ad to a viewer who closes it. The listener of the latest ad
 * is kept, so that a test or the example can play the other answers.
 */
public class InterstitialAd {
    public static InterstitialListener listener;

    public InterstitialAd(Context context, int placementId) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        InterstitialAd.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdReceive());
    }

    public void show() {
        listener.onAdPresent();
        listener.onAdDismissed();
    }
}
