// Stand-in for the Tencent ad SDK's entry point: start succeeds once initWithoutStart has had a
// context and an app id, and answers on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.StandIn;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();
        void onStartFailed(Exception e);
    }

    private static Context context;
    private static String appId;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context;
        GDTAdSdk.appId = appId;
    }

    public static void start(final OnStartListener listener) {
        final boolean ready = context != null && appId != null && !appId.isEmpty();
        StandIn.post(() -> {
            if (ready) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("initWithoutStart needs a context and an app id"));
            }
        });
    }
}
