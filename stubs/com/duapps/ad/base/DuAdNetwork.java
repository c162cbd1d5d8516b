package com.duapps.ad.base;

import android.content.Context;

import com.dianxinos.outerads.ad.notification.INotificationCallback;

/**
 * Stand-in for the ad network's entry point. It keeps the context it was set up with and the
 * notification ad's callback, so that a test or the example can play a notification ad's result.
 */
public class DuAdNetwork {
    private static final DuAdNetwork instance = new DuAdNetwork();
    public static Context context;
    public static INotificationCallback notificationCallback;

    public static void initWithJsonInAssets(Context context) {
        DuAdNetwork.context = context;
    }

    public static void setAdmobTestDeviceId(String deviceId) {
    }

    public static DuAdNetwork getInstance() {
        return instance;
    }

    public void setNotificationParams(int placementId, INotificationCallback callback) {
        notificationCallback = callback;
    }
}
