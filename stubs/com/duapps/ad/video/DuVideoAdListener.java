package com.duapps.ad.video;

import com.duapps.ad.AdError;

/**
 * Stand-in for the ad network's video ad listener.
 */
public interface DuVideoAdListener {
    void onAdEnd(AdResult adResult);

    void onAdStart();

    void onAdPlayable();

    void onAdError(AdError adError);
}
