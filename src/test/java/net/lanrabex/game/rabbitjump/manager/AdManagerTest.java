/*
 * Checks how AdManager drives each ad type and what it reports. Each test clears the singleton by
 * reflection and builds a fresh UnityPlayerActivity. It then plays the ad network's answers
 * through the listeners the stubs keep in static fields. What reached the engine (tag "Unity") and
 * Firebase Analytics (tag "FirebaseAnalytics") is read back from Robolectric's log.
 */
package net.lanrabex.game.rabbitjump.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duapps.ad.BannerAdView;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.games.ExitSceneAd;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.lanrabex.game.rabbitjump.ui.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    private AdManager ads;

    /** Messages logged under a tag: what the engine received, or what a tracker was sent. */
    static List<String> messages(String tag) {
        // Each entry's msg is the text the stub logged, such as "JavaCallBridge.rewardSuccess()"
        // for Unity or "name Bundle[{...}]" for Firebase.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        // AdManager is static; each test starts from a new one.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes null as its target; the next getInstance then builds a
        // new manager bound to this test's activity.
        instance.set(null, null);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        ads = AdManager.getInstance(activity);
    }

    @Test
    public void interstitialShowsOnlyWhenFilledAndLoadsAgainWhenClosed() {
        ads.initInterstitial();
        // The fill is posted to the main looper, so the ad is ready only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isInterstitialReady());
        ads.showInterstitial();
        // The shown ad is used up: nothing shows again before the reload is filled.
        ads.showInterstitial();
        // A single close message proves the second show did nothing.
        assertEquals(List.of("JavaCallBridge.InterstitialCloseCalledBack()"), messages("Unity"));
        // This idle runs the fill of the reload that followed the close.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isInterstitialReady());

        // A failed load must clear readiness, so the following show sends nothing and the count
        // stays at 1.
        InterstitialAd.listener.onAdFail(1001);
        assertFalse(ads.isInterstitialReady());
        ads.showInterstitial();
        assertEquals(1, messages("Unity").size());

        InterstitialAd.listener.onAdClicked();
        // Each event carries times=1; the click is tracked even though the last load failed.
        assertEquals(List.of("ad_interstitial_show Bundle[{times=1}]", "ad_interstitial_click Bundle[{times=1}]"),
                messages("FirebaseAnalytics"));
    }

    @Test
    public void rewardVideoRewardsOnlyAFullView() {
        ads.initRewardAd();
        // The video stub fills inside load, so readiness holds without an idle.
        assertTrue(ads.isRewardReady());
        ads.showRewardAd("reward_revive", "revive");
        // The stub plays the video to the end with a successful view, which gives the opened and
        // success messages in that order.
        assertEquals(List.of("JavaCallBridge.setAdsOpened()", "JavaCallBridge.rewardSuccess()"), messages("Unity"));
        assertEquals(List.of("reward_revive Bundle[{times=1}]"), messages("FirebaseAnalytics"));

        // The stub's load would make the video playable at once, so false also shows that no
        // reload followed the view.
        assertFalse(ads.isRewardReady());
        ads.showRewardAd("reward_coins", "shop");
        assertEquals(2, messages("Unity").size());
        assertEquals(1, messages("FirebaseAnalytics").size());

        // An unsuccessful result sent straight to the kept listener must add rewardFail as the
        // third engine message.
        DuVideoAd.listener.onAdEnd(new AdResult(false));
        assertEquals("JavaCallBridge.rewardFail()", messages("Unity").get(2));
    }

    @Test
    public void exitAdFinishesTheGameOnlyWhenTheViewerExits() {
        ads.initExitAd();
        // Cancelling must leave the screen open.
        ExitSceneAd.listener.onCancel();
        assertFalse(activity.isFinishing());
        // The system recreates the screen, and the game's next call hands the manager the new one.
        activity = controller.recreate().get();
        // The returned manager is not kept; the call only hands it the new activity.
        AdManager.getInstance(activity);
        ExitSceneAd.listener.onExit();
        // The new screen finishing shows that the exit acts on the activity last handed in, not on
        // the destroyed one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsReadyFromItsLoadUntilAnError() {
        // No banner view exists before initBanner.
        assertNull(ads.getBannerAdView());
        ads.initBanner();
        // The banner stub calls onAdLoaded inside load, so readiness holds at once.
        assertTrue(ads.isBannerReady());
        assertNotNull(ads.getBannerAdView());
        BannerAdView.listener.onClick();
        assertEquals(List.of("ad_banner_click Bundle[{times=1}]"), messages("FirebaseAnalytics"));
        // Any error must clear readiness, whatever its message.
        BannerAdView.listener.onError("no fill");
        assertFalse(ads.isBannerReady());
    }
}
