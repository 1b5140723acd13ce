// Stand-in for the Tencent ad SDK's reward video: online, loadAD reports onADLoad and
// onVideoCached, and the ad stays valid for EXPIRY_MILLIS; showAD plays it through to the reward
// and onADClose. Offline, loadAD reports onError.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    static final long EXPIRY_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long loadedAt = -1;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final boolean online = StandIn.online(context);
        StandIn.post(() -> {
            if (online) {
                loadedAt = SystemClock.elapsedRealtime();
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(StandIn.offline());
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt < EXPIRY_MILLIS;
    }

    public void showAD() {
        if (shown || !isValid()) return;
        shown = true;
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("posId", posId);
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
