package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.sanweiapp.bubble.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.SplashActivity;

/**
 * 腾讯广告渠道实现 - 支持启动页/插屏/横幅/信息流/激励视频
 */
public class TencentAdChannel implements IAdChannel {

    private static final String TAG = "TencentAdChannel";

    public static final String appID = "YOUR_GDT_APP_ID";
    public static final String splashID = "YOUR_SPLASH_POS_ID";

    private static final String nativeID = "YOUR_NATIVE_POS_ID";
    private static final String interstitialID = "YOUR_INTERSTITIAL_POS_ID";
    private static final String videoID = "YOUR_REWARD_VIDEO_POS_ID";
    private static final String bannerID = "YOUR_BANNER_POS_ID";

    /**
     * These are static, so the debounce window is shared by every instance. The interval is in
     * milliseconds.
     */
    private static long mLastClickTime = 0;
    private static long Click_interval = 500;

    private Activity activity;
    private boolean video_end = false;
    /**
     * Keeps the most recent reward-video error text. It is never cleared, and it is passed to the
     * listener even after later successful loads.
     */
    public String errorString = "";

    private ViewGroup bannerLayout = null;
    private UnifiedInterstitialAD iad;
    private UnifiedBannerView banner;
    private NativeExpressAD nativeExpressAD;
    private ViewGroup nativeAdContainer;
    private ViewGroup nativeAdWrapper;
    private NativeExpressADView nativeExpressADView;
    private RewardVideoAD rewardVideoAD;
    private SplashAD splashAD;

    private VideoLookendListener videoLookendListener;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        initGDTAdSdk();
    }

    /**
     * The SDK is initialised without starting, then started. On failure the error is only logged,
     * so no reward video is preloaded and SplashActivity is not launched.
     */
    private void initGDTAdSdk() {
        Map<String, Boolean> options = new HashMap<>();
        options.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(options);
        GDTAdSdk.initWithoutStart(activity.getApplicationContext(), appID);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.i(TAG, "GDTAdSdk start success");
                loadVideo();
                // SplashActivity is opened only after the SDK has started, so the splash fetch
                // runs against a started SDK.
                activity.startActivity(new Intent().setClass(activity, SplashActivity.class));
                activity.overridePendingTransition(R.anim.fade, R.anim.hold);
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e(TAG, "GDTAdSdk start failed: " + e.getMessage());
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        loadInterstitialAd();
    }

    /**
     * Each call discards any previous interstitial and requests a new one. Display happens in
     * interstitialAdListener.onADReceive, so nothing appears until the load succeeds.
     */
    private void loadInterstitialAd() {
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        this.iad = new UnifiedInterstitialAD(activity, interstitialID, interstitialAdListener);
        // Must follow the assignment above, because setVideoOption reads the iad field.
        setVideoOption();
        this.iad.loadAD();
    }

    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .build();
        iad.setVideoOption(videoOption);
    }

    @Override
    public void showBannerAd() {
        loadBanner();
    }

    @Override
    public void hideBannerAd() {
        destroyBanner();
    }

    /**
     * The old banner view is destroyed and its container removed first. A new bottom-centred
     * container with a 10 px bottom margin is then added to the content view on every call.
     */
    private void loadBanner() {
        destroyBanner();
        if (bannerLayout != null) ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        bannerLayout = new LinearLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = 10;
        activity.addContentView(bannerLayout, layoutParams);

        banner = new UnifiedBannerView(activity, bannerID, bannerAdListener);
        bannerLayout.addView(banner, getUnifiedBannerLayoutParams());
        banner.loadAD();
    }

    /**
     * The banner spans the full screen width, with height = width / 6.4, rounded. For example,
     * 1080 px wide gives 1080 / 6.4 = 168.75, which rounds to 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Only the banner view is removed and destroyed. Its container stays attached to the content
     * view, and the field keeps its reference.
     */
    private void destroyBanner() {
        if (banner != null) {
            bannerLayout.removeView(banner);
            banner.destroy();
        }
    }

    @Override
    public void setVideoListener(VideoLookendListener listener) {
        this.videoLookendListener = listener;
    }

    @Override
    public void showRewardVideo() {
        showVideo();
    }

    /**
     * Preloads the next reward video. onReward sets video_end, and onADClose reports it together
     * with errorString. onError only records the text.
     */
    private void loadVideo() {
        video_end = false;
        rewardVideoAD = new RewardVideoAD(activity, videoID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {}

            @Override
            public void onVideoCached() {}

            @Override
            public void onADShow() {}

            @Override
            public void onADExpose() {}

            @Override
            public void onReward(Map<String, Object> map) {
                video_end = true;
            }

            @Override
            public void onADClick() {}

            @Override
            public void onVideoComplete() {}

            @Override
            public void onADClose() {
                if (videoLookendListener != null) {
                    videoLookendListener.onVideoLookend(video_end, errorString);
                }
            }

            @Override
            public void onError(AdError adError) {
                errorString = adError + "";
            }
        });
        rewardVideoAD.loadAD();
    }

    private void showVideo() {
        // Taps closer together than Click_interval ms are ignored, and no callback fires for them.
        if (System.currentTimeMillis() - mLastClickTime < Click_interval) return;
        mLastClickTime = System.currentTimeMillis();
        video_end = false;

        // An ad that was already shown or never created is reported at once as not rewarded, and
        // so is one that has expired.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            if (rewardVideoAD.isValid()) {
                rewardVideoAD.showAD();
            } else {
                if (videoLookendListener != null) {
                    videoLookendListener.onVideoLookend(video_end, errorString);
                }
            }
        } else {
            if (videoLookendListener != null) {
                videoLookendListener.onVideoLookend(video_end, errorString);
            }
        }
        // A fresh ad is always requested afterwards, whichever branch ran, so the next tap has
        // something to show.
        loadVideo();
    }

    @Override
    public void showNativeAd(ViewGroup container) {
        // A non-null container must be a FrameLayout, or this cast throws ClassCastException.
        loadNativeExpressAd((FrameLayout) container);
    }

    @Override
    public void removeNativeAd() {
        clearNativeAd();
    }

    @Override
    public void moreGame() {}

    /**
     * With no container, a centred wrapper is created and added to the content view in place of the
     * previous one; otherwise the caller's container is reused. The previous ad is cleared first.
     */
    private void loadNativeExpressAd(FrameLayout container) {
        clearNativeAd();
        if (container == null) {
            if (nativeAdWrapper != null) {
                ((ViewGroup) nativeAdWrapper.getParent()).removeView(nativeAdWrapper);
            }
            nativeAdContainer = nativeAdWrapper = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            activity.addContentView(nativeAdContainer, params);
        } else {
            nativeAdContainer = container;
        }
        // 宽 320，高度自适应
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(320, -2),
                nativeID, expressListener);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Exactly one ad is requested; onADLoaded uses only the first list entry.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Destroys the current ad view, then forces the container visible and empties it. The
     * container itself stays in the layout.
     */
    private void clearNativeAd() {
        if (nativeExpressADView != null) nativeExpressADView.destroy();
        if (nativeAdContainer != null) {
            if (nativeAdContainer.getVisibility() != View.VISIBLE) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
            if (nativeAdContainer.getChildCount() > 0) {
                nativeAdContainer.removeAllViews();
            }
        }
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup adContainer, SplashAdListener listener) {
        fetchSplashAD(activity, adContainer, splashID, listener, 0);
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId,
                               final SplashAdListener adListener, int fetchDelay) {
        // The container is made visible and emptied before the fetch, so the full-screen ad
        // renders into a clean view.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();

        splashAD = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.i(TAG, "SplashADDismissed");
                // Dismissal and a missing ad are both mapped to onAdSkip, so callers move on the
                // same way in either case.
                if (adListener != null) adListener.onAdSkip();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "SplashAD error: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                if (adListener != null) adListener.onAdSkip();
            }

            @Override
            public void onADPresent() {
                Log.i(TAG, "SplashADPresent");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "SplashADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "SplashADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.i(TAG, "SplashADLoaded");
                // The fetch is asynchronous, so the ad is shown only once it has loaded.
                splashAD.showFullScreenAd(adContainer);
            }
        }, fetchDelay);

        splashAD.fetchFullScreenAdOnly();
    }

    // ========== 广告监听回调 ==========

    private final UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            // The interstitial is shown as soon as it loads.
            if (iad != null) iad.show();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.e(TAG, "Interstitial ad error: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
        }

        @Override public void onVideoCached() {}
        @Override public void onADExposure() {}
        @Override public void onADClicked() {}
        @Override public void onADClosed() {}
        @Override public void onADLeftApplication() {}
        @Override public void onADOpened() {}
        @Override public void onRenderSuccess() {}
        @Override public void onRenderFail() {}
    };

    private final UnifiedBannerADListener bannerAdListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            Log.e(TAG, "Banner ad error: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            // The white background is applied only once an ad has arrived, so a failed load leaves
            // the container unpainted.
            bannerLayout.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onADClosed() {
            // When the user closes the banner, it is torn down the same way as hideBannerAd.
            destroyBanner();
        }

        @Override public void onADExposure() {}
        @Override public void onADClicked() {}
        @Override public void onADLeftApplication() {}
    };

    private final NativeExpressAD.NativeExpressADListener expressListener =
            new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG, "Native ad error: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // This repeats the clearNativeAd cleanup, since another load may have filled
                    // nativeAdContainer in the meantime. nativeAdContainer was set by
                    // loadNativeExpressAd before the load started.
                    if (nativeExpressADView != null) nativeExpressADView.destroy();
                    if (nativeAdContainer.getVisibility() != View.VISIBLE) {
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }
                    if (nativeAdContainer.getChildCount() > 0) {
                        nativeAdContainer.removeAllViews();
                    }
                    nativeExpressADView = list.get(0);
                    // 视频类广告才挂媒体监听
                    if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                        nativeExpressADView.setMediaListener(mediaListener);
                    }
                    // The view is attached before render() is called on it.
                    nativeAdContainer.addView(nativeExpressADView);
                    nativeExpressADView.render();
                    nativeAdContainer.setBackgroundColor(Color.WHITE);
                }

                @Override public void onADExposure(NativeExpressADView adView) {}
                @Override public void onADClicked(NativeExpressADView adView) {}
                // Closing the ad empties the container but leaves it in the layout.
                @Override public void onADClosed(NativeExpressADView adView) { clearNativeAd(); }
                @Override public void onADLeftApplication(NativeExpressADView adView) {}
                @Override public void onRenderSuccess(NativeExpressADView adView) {}
                @Override public void onRenderFail(NativeExpressADView adView) {}
            };

    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override public void onVideoInit(NativeExpressADView adView) {}
        @Override public void onVideoLoading(NativeExpressADView adView) {}
        @Override public void onVideoReady(NativeExpressADView adView, long duration) {}
        @Override public void onVideoStart(NativeExpressADView adView) {}
        @Override public void onVideoPause(NativeExpressADView adView) {}
        @Override public void onVideoComplete(NativeExpressADView adView) {}
        @Override public void onVideoError(NativeExpressADView adView, AdError error) {}
        @Override public void onVideoPageOpen(NativeExpressADView adView) {}
        @Override public void onVideoPageClose(NativeExpressADView adView) {}
        @Override public void onVideoCached(NativeExpressADView adView) {}
    };
}
