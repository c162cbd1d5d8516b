package com.duapps.ad;

/**
 * Stand-in for the ad network's banner listener.
 */
public interface BannerAdListener {
    void onAdLoaded();

    void onClick();

    void onError(String errorMessage);
}
