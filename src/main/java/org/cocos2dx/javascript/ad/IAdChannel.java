package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告渠道接口
 */
public interface IAdChannel {

    void init(Activity activity);

    void showInterstitialAd();

    void showRewardVideo();

    void showBannerAd();

    void hideBannerAd();

    void showNativeAd(ViewGroup container);

    void removeNativeAd();

    void moreGame();

    void showSplashAd(Activity activity, ViewGroup adContainer, SplashAdListener listener);

    void setVideoListener(VideoLookendListener listener);

    /**
     * TencentAdChannel reports both dismissal and a missing ad through onAdSkip and calls none of
     * the others.
     */
    interface SplashAdListener {
        void onAdSkip();
        void onAdFailed(String reason);
        void onAdTimeOver();
        void onAdReady(View adView);
    }

    /**
     * In TencentAdChannel, videoEnd is true only if the reward fired. errorString holds the last
     * recorded error text and may be empty.
     */
    interface VideoLookendListener {
        void onVideoLookend(boolean videoEnd, String errorString);
    }
}
