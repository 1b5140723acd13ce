// Stand-in for the Tencent ad SDK's splash ad: online, fetchFullScreenAdOnly reports onADLoaded;
// showFullScreenAd, once loaded, puts one solid colour in the container, counts down SHOW_MILLIS
// with onADTick each second, and ends with onADDismissed. Offline, the fetch reports onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

public class SplashAD {

    static final long SHOW_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;
    private static final long EXPIRY_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        final boolean online = StandIn.online(activity);
        StandIn.post(() -> {
            if (online) {
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + EXPIRY_MILLIS);
            } else {
                listener.onNoAD(StandIn.offline());
            }
        });
    }

    /** Shows nothing unless a fetch has already loaded. */
    public void showFullScreenAd(final ViewGroup container) {
        if (!loaded) return;
        StandIn.post(() -> {
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
            container.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(container, ad, SHOW_MILLIS);
        });
    }

    private void tick(final ViewGroup container, final View ad, final long remaining) {
        if (remaining <= 0) {
            container.removeView(ad);
            listener.onADDismissed();
            return;
        }
        listener.onADTick(remaining);
        StandIn.postDelayed(() -> tick(container, ad, remaining - TICK_MILLIS), TICK_MILLIS);
    }
}
