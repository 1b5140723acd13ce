// Stand-in for the Tencent ad SDK's native express ads: online, loadAD(count) reports onADLoaded
// with count views, video ads when video options were set; offline it reports onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);
        void onADLoaded(List<NativeExpressADView> list);
        void onADExposure(NativeExpressADView adView);
        void onADClicked(NativeExpressADView adView);
        void onADClosed(NativeExpressADView adView);
        void onADLeftApplication(NativeExpressADView adView);
        void onRenderSuccess(NativeExpressADView adView);
        void onRenderFail(NativeExpressADView adView);
    }

    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    /**
     * posId is dropped in this stub, whereas the Tencent SDK requests ads for that placement id.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(final int count) {
        final boolean online = StandIn.online(context);
        StandIn.post(() -> {
            if (!online) {
                listener.onNoAD(StandIn.offline());
                return;
            }
            // The pattern follows only whether video options were set; in the Tencent SDK it comes
            // from the ad served.
            int patternType = videoOption != null ? NativeExpressADView.PATTERN_VIDEO : NativeExpressADView.PATTERN_IMAGE;
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, size, patternType, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
