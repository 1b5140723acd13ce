package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;

/**
 * 广告渠道管理器（单例）
 */
public class AdChannelManager {

    private static final String TAG = "AdChannelManager";
    private static IAdChannel adChannel;

    /**
     * Lazily builds the channel on the first call; later calls return that same instance and
     * ignore the context until reset() is called.
     */
    public static IAdChannel getAdChannel(Context context) {
        if (adChannel == null) {
            adChannel = createAdChannel(context);
        }
        return adChannel;
    }

    private static IAdChannel createAdChannel(Context context) {
        Log.i(TAG, "Creating TencentAdChannel");
        return new TencentAdChannel();
    }

    /**
     * Only clears this holder; AdHelper keeps the reference it already fetched.
     */
    public static void reset() {
        adChannel = null;
    }
}
