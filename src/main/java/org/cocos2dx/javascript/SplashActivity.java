/*
 * Shows the splash ad, then closes. It inflates a layout and hands its container to
 * AdHelper.showSplashAd, and the listener adds whatever ad view it is given. Skip, failure and
 * time-over all finish the activity, so control returns to the activity that started it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sanweiapp.bubble.R;

import org.cocos2dx.javascript.ad.AdHelper;
import org.cocos2dx.javascript.ad.IAdChannel;

/**
 * 启动页广告Activity
 * Shows the splash ad in its container and closes once the ad is over, returning to the game.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final ViewGroup container = findViewById(R.id.splash_container);
        // The callbacks arrive after onCreate returns, so container is final to let the anonymous
        // listener capture it.
        AdHelper.showSplashAd(this, container, new IAdChannel.SplashAdListener() {
            @Override
            public void onAdSkip() {
                finish();
            }

            @Override
            public void onAdFailed(String reason) {
                finish();
            }

            @Override
            public void onAdTimeOver() {
                finish();
            }

            @Override
            public void onAdReady(View adView) {
                // The view is added only here. The splash test expects exactly one visible child
                // in the container once the looper has run.
                container.addView(adView);
            }
        });
    }
}
