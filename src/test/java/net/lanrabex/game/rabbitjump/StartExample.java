/*
 * Runs the game's start as the launcher would and then drives the app's managers in the order the
 * Unity scripts do, printing what each reports. main hands the class to JUnitCore, which runs
 * run() under Robolectric. run finds the launcher activity through the package manager and builds
 * it, then uses that activity with AdManager, AnalyticsTracker, GlobalConfig and
 * RemoteConfigManager. Idling the main looper lets work posted to the main thread finish before a
 * result is printed. The stubs log engine messages and tracked events, so these appear as log
 * lines.
 */
package net.lanrabex.game.rabbitjump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import net.lanrabex.game.rabbitjump.manager.AdManager;
import net.lanrabex.game.rabbitjump.manager.AnalyticsTracker;
import net.lanrabex.game.rabbitjump.manager.GlobalConfig;
import net.lanrabex.game.rabbitjump.manager.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, Android's host here, launches the game as the launcher would, then this
 * does what the game's Unity scripts do with the app's managers. The engine's messages and the
 * tracked events are printed as logs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    public static void main(String[] args) {
        // JUnitCore.main ends the JVM with status 0 when the test passes and 1 otherwise.
        JUnitCore.main(StartExample.class.getName());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getSimpleName());
        // If the manifest declares no launcher activity this is null, and the next statement
        // throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Passing the launch intent makes getIntent() in the activity return what the launcher
        // would send.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("launched " + activity.getClass().getSimpleName());

        AdManager ads = AdManager.getInstance(activity);
        ads.initInterstitial();
        // The interstitial fill is posted to the main looper, so without this idle the readiness
        // printed next would be false.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("interstitial ready: " + ads.isInterstitialReady());
        ads.showInterstitial();
        // The video fill arrives inside load, so no idle is needed before reading readiness.
        ads.initRewardAd();
        System.out.println("reward video ready: " + ads.isRewardReady());
        ads.showRewardAd("reward_revive", "revive");
        ads.initExitAd();
        ads.initBanner();
        System.out.println("banner ready: " + ads.isBannerReady() + ", view: " + ads.getBannerAdView());

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        tracker.trackEvent2("game_start");
        tracker.trackTime("level_time", 12.5f);
        tracker.reportData("score", 120);

        GlobalConfig config = GlobalConfig.getInstance(activity);
        config.setAddShortcutTime(System.currentTimeMillis());
        System.out.println("add shortcut time: " + config.getAddShortcutTime());

        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        // Idling here lets any fetch or activation work posted to the main thread run before the
        // interval is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ad_interval: " + remoteConfig.getInterval(activity, "ad_interval"));
    }
}
