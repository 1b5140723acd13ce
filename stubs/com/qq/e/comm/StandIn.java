// Stand-in for the Tencent ad SDK (com.qq.e.*), which no registry serves: the shared part of
// its classes. Requests need the device's active network and are answered on the main looper.
package com.qq.e.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public final class StandIn {

    /** Error code reported for every request made while the device is offline. */
    public static final int NO_NETWORK = 4001;

    private StandIn() {}

    public static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AdError offline() {
        return new AdError(NO_NETWORK, "network unavailable");
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void postDelayed(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
