/*
 * Wraps the DU ad SDK's interstitial, rewarded video, exit-scene and banner ads behind one shared
 * instance. Each init method reads its placement id from JniUtils.readID, parses it to an int,
 * builds the ad with a listener and starts a load. The listeners keep the readiness flags up to
 * date, relay outcomes to the Unity object "JavaCallBridge" through UnitySendMessage, and report
 * shows and clicks to AnalyticsTracker. An init call must come before the matching show or reload,
 * and the is...Ready checks gate every show.
 */
package net.lanrabex.game.rabbitjump.manager;

import android.app.Activity;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.BannerAdListener;
import com.duapps.ad.BannerAdView;
import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;
import com.duapps.ad.games.ExitSceneAd;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;
import com.unity3d.player.UnityPlayer;

public class AdManager {
    private static final String logTag = AdManager.class.getSimpleName();
    /**
     * Replaced on every getInstance call; ad construction, reward playback, analytics and the exit
     * callback's finish all use whichever Activity is current at that moment.
     */
    private Activity activity;
    /**
     * Lazily created and shared by all callers; getInstance has no synchronization, so it is meant
     * to be called from one thread.
     */
    private static AdManager instance;
    private DuVideoAd rewardAd;
    private BannerAdView bannerAd;
    private InterstitialAd interstitialAd;
    private ExitSceneAd exitAd;
    /**
     * Written by showRewardAd only when a reward ad is actually ready to play.
     */
    private String rewardPlacement = "";
    /**
     * Becomes true only in onAdReceive; set false again on init, on load failure and on dismissal.
     */
    private boolean interstitialReady = false;
    /**
     * Becomes true on the banner's onAdLoaded and false on init or onError.
     */
    private boolean bannerLoaded;

    private AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call hands the instance its caller's Activity, so one that the system recreates takes
     * the place of the destroyed one.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * The flag is cleared before the new ad object replaces the old one, so readiness reported by
     * an earlier ad does not carry over. Integer.parseInt throws NumberFormatException if the id
     * read is null or not numeric.
     */
    public void initInterstitial() {
        interstitialReady = false;
        interstitialAd = new InterstitialAd(activity, Integer.parseInt(JniUtils.readID("DAP_INTERSTITIAL_ID")));
        interstitialAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdFail(int adError) {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============initInterstitialAd errorCode:" + adError + ", dap adkey:" + JniUtils.readID("DAP_INTERSTITIAL_ID"));
                }
                interstitialReady = false;
            }

            @Override
            public void onAdReceive() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============initInterstitialAd onAdReceive dapId:" + JniUtils.readID("DAP_INTERSTITIAL_ID"));
                }
                interstitialReady = true;
            }

            @Override
            public void onAdDismissed() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============initInterstitialAd onAdDismissed dapId:" + JniUtils.readID("DAP_INTERSTITIAL_ID"));
                }
                // Unity hears about the close before the next ad starts loading.
                UnityPlayer.UnitySendMessage("JavaCallBridge", "InterstitialCloseCalledBack", "");
                interstitialReady = false;
                // Readiness stays false until the reloaded ad fires onAdReceive again.
                reloadInterstitial();
            }

            @Override
            public void onAdPresent() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============initInterstitialAd onAdOpened dapID:" + JniUtils.readID("DAP_INTERSTITIAL_ID"));
                }
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============onAdOpened 2");
                }
            }

            @Override
            public void onAdClicked() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===============initInterstitialAd onAdClicked dapID:" + JniUtils.readID("DAP_INTERSTITIAL_ID"));
                }
                AnalyticsTracker.getInstance(activity).trackEvent2("ad_interstitial_click");
            }
        });
        interstitialAd.load();
    }

    /**
     * Reuses the ad object and listener built by initInterstitial, so initInterstitial must have
     * run first.
     */
    public void reloadInterstitial() {
        interstitialAd.load();
    }

    /**
     * Ready only between onAdReceive and the next onAdFail or onAdDismissed.
     */
    public boolean isInterstitialReady() {
        boolean ready = interstitialAd != null && interstitialReady;
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============isInterstitialReady:" + ready);
        }
        return ready;
    }



    /**
     * Does nothing when no interstitial is ready; the show event goes to analytics only when an ad
     * is actually shown.
     */
    public void showInterstitial() {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============showInterstitial");
        }
        if (isInterstitialReady()) {
            interstitialAd.show();
            AnalyticsTracker.getInstance(this.activity).trackEvent2("ad_interstitial_show");
        }
    }

    public void initRewardAd() {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "=========dap video ad init key:" + JniUtils.readID("DAP_REWARD_ID"));
        }
        rewardAd = DuVideoAdsManager.getVideoAd(activity, Integer.parseInt(JniUtils.readID("DAP_REWARD_ID")));
        // Playback outcome reaches Unity through setAdsOpened at start, then either rewardSuccess
        // or rewardFail at the end.
        rewardAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdEnd(AdResult adResult) {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============dap video onAdEnd adResult:" + adResult.toString());
                }
                // A successful view yields rewardSuccess; any other ending, such as closing early,
                // yields rewardFail.
                if (adResult.isSuccessfulView()) {
                    UnityPlayer.UnitySendMessage("JavaCallBridge", "rewardSuccess", "");
                } else {
                    UnityPlayer.UnitySendMessage("JavaCallBridge", "rewardFail", "");
                }
            }

            @Override
            public void onAdStart() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============dap video onAdStart");
                }
                UnityPlayer.UnitySendMessage("JavaCallBridge", "setAdsOpened", "");
            }

            @Override
            public void onAdPlayable() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============dap video onAdPlayable:" + rewardAd.isAdPlayable());
                }
            }

            @Override
            public void onAdError(AdError adError) {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============dap video onAdError:" + adError.getErrorMessage() + ",dapId:" + JniUtils.readID("DAP_REWARD_ID"));
                }
            }
        });
        rewardAd.load();
    }

    /**
     * Of the listener callbacks, only onExit acts: it finishes the Activity held at that moment,
     * and all other callbacks just log.
     */
    public void initExitAd() {
        exitAd = new ExitSceneAd(activity, Integer.parseInt(JniUtils.readID("DAP_EXIT_ID")));
        exitAd.setAdListener(new ExitSceneAd.ExitSceneAdListener() {
            @Override
            public void onCancel() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onCancel");
                }
            }

            @Override
            public void onExit() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onExit");
                }
                activity.finish();
            }

            @Override
            public void onAdFail(int adError) {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onAdFail");
                }
            }

            @Override
            public void onAdLoaded() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onAdLoaded");
                }
            }

            @Override
            public void onAdDismissed() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onAdDismissed");
                }
            }

            @Override
            public void onAdPresent() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onAdPresent");
                }
            }

            @Override
            public void onAdClicked() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "===========initExitAd onAdClicked");
                }
            }
        });
        exitAd.load();
    }

    /**
     * Unlike the interstitial and banner, readiness comes straight from the SDK's isAdPlayable
     * rather than a locally kept flag.
     */
    public boolean isRewardReady() {
        boolean ready = rewardAd != null && rewardAd.isAdPlayable();
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============isRewardReady:" + ready);
        }
        return ready;
    }

    /**
     * event is the analytics event name logged once playback starts; placement is stored. If no ad
     * is ready, nothing is played, stored or logged.
     */
    public void showRewardAd(String event, String placement) {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============showRewardAd");
        }
        if (isRewardReady()) {
            if (rewardAd != null && rewardAd.isAdPlayable()) {
                rewardAd.playAd(activity);
            }
            this.rewardPlacement = placement;
            AnalyticsTracker.getInstance(activity).trackEvent2(event);
        }
    }

	/**
	 * Each call builds a fresh BannerAdView and resets bannerLoaded, so readiness always refers to
	 * the newest view.
	 */
	public void initBanner() {
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============initBanner");
        }
        this.bannerLoaded = false;
        this.bannerAd = new BannerAdView(activity);
        // Final so the listener's log lines can capture the parsed id.
        final int bannerId = Integer.parseInt(JniUtils.readID("DAP_BANNER_ID"));
        this.bannerAd.setBannerListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "=============onAdLoaded sidBanner:" + bannerId);
                }
                bannerLoaded = true;
            }

            @Override
            public void onClick() {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============onClick sidBanner:" + bannerId);
                }
                AnalyticsTracker.getInstance(activity).trackEvent2("ad_banner_click");
            }

            @Override
            public void onError(String errorMessage) {
                if (DebugFlags.debugLog) {
                    Log.d(logTag, "============onError errorMessage:" + errorMessage + ",sidBanner:" + bannerId);
                }
                bannerLoaded = false;
            }
        });
        this.bannerAd.setPlacementIdAndLoad(bannerId);
        this.bannerAd.load();
    }

    public boolean isBannerReady() {
        boolean ready = this.bannerAd != null && this.bannerLoaded;
        if (DebugFlags.debugLog) {
            Log.d(logTag, "==============isBannerReady:" + ready);
        }
        return ready;
    }

    /**
     * Null until initBanner runs; each later initBanner call creates a new view, and callers
     * holding an older view keep that older one.
     */
    public BannerAdView getBannerAdView() {
        return this.bannerAd;
    }
}
