// Stand-in for the Tencent ad SDK's banner view: online, loadAD fills it with one solid colour
// and reports onADReceive; offline it reports onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        final boolean online = StandIn.online(getContext());
        StandIn.post(() -> {
            if (destroyed) return;
            if (online) {
                setBackgroundColor(Color.rgb(0xF9, 0xA8, 0x25));
                listener.onADReceive();
            } else {
                listener.onNoAD(StandIn.offline());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
