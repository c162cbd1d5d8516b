package net.lanrabex.game.rabbitjump.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private UnityPlayerActivity activity;
    private AdManager ads;

    /** Messages logged under a tag: what the engine received, or what a tracker was sent. */
    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        // AdManager keeps the Activity of its first call; each test starts from a new one.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ads = AdManager.getInstance(activity);
    }

    @Test
    public void interstitialShowsOnlyWhenFilledAndLoadsAgainWhenClosed() {
        ads.initInterstitial();
        assertTrue(ads.isInterstitialReady());
        ads.showInterstitial();
        assertEquals(List.of("JavaCallBridge.InterstitialCloseCalledBack()"), messages("Unity"));

        InterstitialAd.listener.onAdFail(1001);
        assertFalse(ads.isInterstitialReady());
        ads.showInterstitial();
        assertEquals(1, messages("Unity").size());

        InterstitialAd.listener.onAdDismissed();
        assertTrue(ads.isInterstitialReady());
        InterstitialAd.listener.onAdClicked();
        assertEquals(List.of("ad_interstitial_show Bundle[{times=1}]", "ad_interstitial_click Bundle[{times=1}]"),
                messages("FirebaseAnalytics"));
    }

    @Test
    public void rewardVideoRewardsOnlyAFullView() {
        ads.initRewardAd();
        assertTrue(ads.isRewardReady());
        ads.showRewardAd("reward_revive", "revive");
        assertEquals(List.of("JavaCallBridge.setAdsOpened()", "JavaCallBridge.rewardSuccess()"), messages("Unity"));
        assertEquals(List.of("reward_revive Bundle[{times=1}]"), messages("FirebaseAnalytics"));

        assertFalse(ads.isRewardReady());
        ads.showRewardAd("reward_coins", "shop");
        assertEquals(2, messages("Unity").size());
        assertEquals(1, messages("FirebaseAnalytics").size());

        DuVideoAd.listener.onAdEnd(new AdResult(false));
        assertEquals("JavaCallBridge.rewardFail()", messages("Unity").get(2));
    }

    @Test
    public void exitAdFinishesTheGameOnlyWhenTheViewerExits() {
        ads.initExitAd();
        ExitSceneAd.listener.onCancel();
        assertFalse(activity.isFinishing());
        ExitSceneAd.listener.onExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsReadyFromItsLoadUntilAnError() {
        assertNull(ads.getBannerAdView());
        ads.initBanner();
        assertTrue(ads.isBannerReady());
        assertNotNull(ads.getBannerAdView());
        BannerAdView.listener.onClick();
        assertEquals(List.of("ad_banner_click Bundle[{times=1}]"), messages("FirebaseAnalytics"));
        BannerAdView.listener.onError("no fill");
        assertFalse(ads.isBannerReady());
    }
}
