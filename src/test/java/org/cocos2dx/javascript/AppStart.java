package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.cocos2dx.javascript.ad.AdChannelManager;
import org.cocos2dx.javascript.ad.AdHelper;
import org.cocos2dx.javascript.ad.TencentAdChannel;
import org.cocos2dx.javascript.login.LoginChannelManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Starts the app as Android launches it, in a process where nothing has run yet. */
final class AppStart {

    private AppStart() {}

    static AppActivity launch() {
        freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line then fails
        // with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> launcher =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The cast assumes the launcher entry is AppActivity; any other launcher throws
            // ClassCastException.
            return (AppActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Robolectric keeps static fields between tests; a new process starts without them. */
    private static void freshProcess() {
        // Clearing the channel and the init flag makes AdHelper set itself up again. A zero
        // last-click time keeps the first reward tap of a test from being debounced.
        setStatic(AdHelper.class, "adChannel", null);
        setStatic(AdHelper.class, "sdkInitialized", false);
        setStatic(TencentAdChannel.class, "mLastClickTime", 0L);
        AdChannelManager.reset();
        LoginChannelManager.reset();
    }

    /**
     * A renamed or missing field fails the test with an AssertionError instead of leaving the old
     * value in place.
     */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
