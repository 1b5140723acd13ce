// Stand-in for the Tencent ad SDK's native express ad view: render() paints it one solid
// colour at the ad's size and reports onRenderSuccess.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class NativeExpressADView extends FrameLayout {

    static final int PATTERN_IMAGE = 1;
    static final int PATTERN_VIDEO = 2;

    private final ADSize size;
    private final BoundData boundData;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, int patternType, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.boundData = new BoundData(patternType);
        this.listener = listener;
    }

    /** What the ad shows. */
    public static class BoundData {
        private final int adPatternType;

        BoundData(int adPatternType) {
            this.adPatternType = adPatternType;
        }

        public int getAdPatternType() {
            return adPatternType;
        }
    }

    public BoundData getBoundData() {
        return boundData;
    }

    /** The stand-in plays no video, so it has nothing to tell the media listener. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {}

    public void render() {
        StandIn.post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            int width = Math.round(size.width * density);
            setMinimumWidth(width);
            // An adaptive height (-2) follows a 16:9 frame.
            setMinimumHeight(size.height > 0 ? Math.round(size.height * density) : width * 9 / 16);
            setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
