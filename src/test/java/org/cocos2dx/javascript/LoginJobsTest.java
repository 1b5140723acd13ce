/*
 * Tests the login flow that AppActivity starts. A delayed online login records real-name
 * verification as "yes" under "ysdk" in the "jstpb" preferences and shows a toast. Going offline
 * leads to blocking dialogs whose only way out is verifying again or exiting. The back key leads
 * to a confirmed exit. Time moves only through the shadow main looper, so afterLoginDelay is what
 * lets the delayed login run. Each test relaunches with fresh static state via AppStart, but the
 * stored preference and the shadow network carry over within a test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static SharedPreferences prefs() {
        // A file or key name that differs from the one the login code uses would make every check
        // read null.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jstpb", Context.MODE_PRIVATE);
    }

    private static void afterLoginDelay() {
        // One second of looper time covers the delay before login, so the tests rely on that delay
        // being at most one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs anything the button's handler posts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstOnlineLoginRecordsVerification() {
        AppStart.launch();
        // Nothing is stored yet, because login runs only after the delay.
        assertNull(prefs().getString("ysdk", null));

        afterLoginDelay();

        assertEquals("yes", prefs().getString("ysdk", null));
        assertEquals("该账号已完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordedVerificationStillLogsInButSkipsOfflinePrompt() {
        prefs().edit().putString("ysdk", "yes").apply();
        AppStart.launch();
        afterLoginDelay();
        assertEquals("该账号已完成实名认证", ShadowToast.getTextOfLatestToast());

        AppStart.goOffline();
        AppStart.launch();
        afterLoginDelay();

        assertNull(ShadowDialog.getLatestDialog());
        // The count covers both launches. The offline second launch, with verification already
        // recorded, shows neither a toast nor a dialog.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineDialogOnlyExits() {
        AppStart.goOffline();
        AppActivity activity = AppStart.launch();

        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so back cannot dismiss it, and its single button
        // finishes the activity.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("知道了", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkLostBeforeDelayedLoginStoresNothing() {
        AppStart.launch();
        // Going offline after launch but before the delay shows that the network is checked when
        // the delayed login runs, not at launch.
        AppStart.goOffline();
        afterLoginDelay();

        assertNull(prefs().getString("ysdk", null));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void closedRegistrationWindowBlocksUntilVerifyOrExit() {
        AppActivity activity = AppStart.launch();
        AppStart.goOffline();

        // Closing the anti-registration window without verifying brings up a prompt that cannot be
        // cancelled.
        YSDKApi.closeAntiRegisterWindow();
        AlertDialog prompt = latestDialog();
        assertFalse(shadowOf(prompt).isCancelable());
        // "实名认证" runs the whole check again, which now finds the device offline.
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals("网络不可用，无法进入防沉迷系统，请打开网络，重新进入游戏",
                shadowOf(latestDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());

        YSDKApi.closeAntiRegisterWindow();
        // The negative button on the repeated prompt exits the game.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyConfirmsExitAndFinishes() {
        AppActivity activity = AppStart.launch();

        // Back is handled on key up, so both the down and up events must be sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
    }
}
