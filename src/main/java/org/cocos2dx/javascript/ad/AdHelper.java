package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告帮助类（门面模式）
 * 提供静态方法，内部委托给具体广告渠道实现
 */
public class AdHelper {

    private static IAdChannel adChannel;
    private static boolean sdkInitialized = false;

    /**
     * Runs once per process. The flag is set even when no channel was obtained, so later calls do
     * nothing.
     */
    public static void init(Activity activity) {
        if (!sdkInitialized) {
            adChannel = AdChannelManager.getAdChannel(activity);
            if (adChannel != null) {
                adChannel.init(activity);
            }
            sdkInitialized = true;
        }
    }

    /**
     * This and every call below is a silent no-op until init has supplied a channel.
     */
    public static void showInterstitialAd() {
        if (adChannel != null) adChannel.showInterstitialAd();
    }

    public static void showRewardVideo() {
        if (adChannel != null) adChannel.showRewardVideo();
    }

    public static void showBannerAd() {
        if (adChannel != null) adChannel.showBannerAd();
    }

    public static void hideBannerAd() {
        if (adChannel != null) adChannel.hideBannerAd();
    }

    public static void showNativeAd(ViewGroup container) {
        if (adChannel != null) adChannel.showNativeAd(container);
    }

    public static void removeNativeAd() {
        if (adChannel != null) adChannel.removeNativeAd();
    }

    public static void moreGame() {
        if (adChannel != null) adChannel.moreGame();
    }

    public static void showSplashAd(Activity activity, ViewGroup adContainer, IAdChannel.SplashAdListener listener) {
        if (adChannel != null) adChannel.showSplashAd(activity, adContainer, listener);
    }

    /**
     * A listener passed before init is dropped, so register it after init.
     */
    public static void setVideoListener(IAdChannel.VideoLookendListener listener) {
        if (adChannel != null) adChannel.setVideoListener(listener);
    }
}
