package com.duapps.ad.video;

import android.app.Activity;

/**
 * Stand-in for the ad network's rewarded video: every load is filled, and playAd plays the ad
 * once, to a viewer who watches it to the end. The listener of the latest ad is kept, so that a
 * test or the example can play the other answers.
 */
public class DuVideoAd {
    public static DuVideoAdListener listener;
    private boolean playable;

    public void setListener(DuVideoAdListener listener) {
        DuVideoAd.listener = listener;
    }

    public void load() {
        playable = true;
        listener.onAdPlayable();
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd(Activity activity) {
        playable = false;
        listener.onAdStart();
        listener.onAdEnd(new AdResult(true));
    }
}
