package com.duapps.ad.games;

import android.app.Activity;

/**
 * Stand-in for the ad network's exit ad: every load is filled. The listener of the latest ad is
 * kept, so that a test or the example can play the viewer's choice.
 */
public class ExitSceneAd {
    public static ExitSceneAdListener listener;

    public ExitSceneAd(Activity activity, int placementId) {
    }

    public void setAdListener(ExitSceneAdListener listener) {
        ExitSceneAd.listener = listener;
    }

    public void load() {
        listener.onAdLoaded();
    }

    public interface ExitSceneAdListener {
        void onCancel();

        void onExit();

        void onAdFail(int errorCode);

        void onAdLoaded();

        void onAdDismissed();

        void onAdPresent();

        void onAdClicked();
    }
}
