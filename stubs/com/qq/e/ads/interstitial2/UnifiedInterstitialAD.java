// Stand-in for the Tencent ad SDK's interstitial: online, loadAD reports onADReceive; show()
// opens the ad as a dialog holding one solid colour, close() closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The stand-in's ad is no video, so the options change nothing. */
    public void setVideoOption(VideoOption videoOption) {}

    public void loadAD() {
        final boolean online = StandIn.online(activity);
        StandIn.post(() -> {
            if (destroyed) return;
            if (online) {
                loaded = true;
                listener.onADReceive();
            } else {
                listener.onNoAD(StandIn.offline());
            }
        });
    }

    public void show() {
        if (!loaded || destroyed || dialog != null) return;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.show();
        StandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (dialog == null) return;
        dialog.dismiss();
        dialog = null;
        StandIn.post(listener::onADClosed);
    }

    public void destroy() {
        destroyed = true;
    }
}
