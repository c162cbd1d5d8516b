package com.duapps.ad.video;

/**
 * Stand-in for the ad network's result of a played ad.
 */
public class AdResult {
    private final boolean successfulView;

    public AdResult(boolean successfulView) {
        this.successfulView = successfulView;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }

    @Override
    public String toString() {
        return "AdResult{successfulView=" + successfulView + "}";
    }
}
