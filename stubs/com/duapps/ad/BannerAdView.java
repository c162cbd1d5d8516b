package com.duapps.ad;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner, a plain view: every load is filled. The listener of the
 * latest banner is kept, so that a test or the example can play the other answers.
 */
public class BannerAdView extends View {
    public static BannerAdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setBannerListener(BannerAdListener listener) {
        BannerAdView.listener = listener;
    }

    public void setPlacementIdAndLoad(int placementId) {
        load();
    }

    public void load() {
        listener.onAdLoaded();
    }
}
