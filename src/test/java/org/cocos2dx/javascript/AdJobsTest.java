package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.StandIn;
import com.sanweiapp.bubble.R;

import org.cocos2dx.javascript.ad.AdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Runs everything queued on the main looper up to the current time. Until this is called, no
     * posted SDK answer arrives.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns the view added most recently. On a parent with no children, getChildAt(-1) gives
     * null.
     */
    private static View lastChild(ViewGroup parent) {
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /**
     * Idling first lets the asynchronous SDK start finish, so AppActivity has already asked for
     * the splash. The splash is then built from that same intent.
     */
    private static SplashActivity startSplash(AppActivity activity) {
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SplashActivity.class, next).setup().get();
    }

    @Test
    public void launchOpensSplashOnceAdSdkHasStarted() {
        AppActivity activity = AppStart.launch();
        // The splash intent is only recorded after the posted SDK start succeeds, so an idle is
        // needed before the check.
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashShowsAdThenFinishesWhenDismissed() {
        SplashActivity splash = startSplash(AppStart.launch());
        ViewGroup container = splash.findViewById(R.id.splash_container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishesAtOnceOffline() {
        AppActivity activity = AppStart.launch();
        // Going offline after launch but before the splash makes only the splash fetch fail.
        AppStart.goOffline();
        SplashActivity splash = startSplash(activity);
        idle();

        assertTrue(splash.isFinishing());
        // A failed fetch adds nothing to the container.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void interstitialShowsOnceLoadedAndNextCallDiscardsIt() {
        AppStart.launch();
        AdHelper.showInterstitialAd();
        // Nothing shows on the call itself. The dialog appears only once the posted load answer
        // has run.
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        AdHelper.showInterstitialAd();
        // A second call closes the current dialog at once, before the next ad has loaded.
        assertFalse(first.isShowing());
        idle();

        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void bannerSpansScreenAtBottomAndHides() {
        AppActivity activity = AppStart.launch();
        AdHelper.showBannerAd();
        ViewGroup bannerLayout = (ViewGroup) lastChild(content(activity));
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, place.gravity);
        // The margin is in pixels, applied to the layout that holds the banner.
        assertEquals(10, place.bottomMargin);
        View banner = bannerLayout.getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(screen.x, banner.getLayoutParams().width);
        // The height is the screen width divided by 6.4. For example, a 320 px wide screen gives
        // Math.round(50.0) = 50.
        assertEquals(Math.round(screen.x / 6.4f), banner.getLayoutParams().height);
        assertNull(bannerLayout.getBackground());

        idle();
        // The white background is set only when the banner's answer arrives, not when the banner
        // is shown.
        assertEquals(Color.WHITE, ((ColorDrawable) bannerLayout.getBackground()).getColor());

        AdHelper.hideBannerAd();
        // Hiding empties the layout, but the layout itself stays in the content view.
        assertEquals(0, bannerLayout.getChildCount());
    }

    @Test
    public void nativeAdFillsCentredWrapperOrGivenContainer() {
        AppActivity activity = AppStart.launch();
        ViewGroup content = content(activity);
        int before = content.getChildCount();

        // With no container given, the ad goes into a new centred wrapper appended to the content
        // view.
        AdHelper.showNativeAd(null);
        idle();
        FrameLayout wrapper = (FrameLayout) lastChild(content);
        assertEquals(before + 1, content.getChildCount());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).gravity);
        assertEquals(1, wrapper.getChildCount());
        NativeExpressADView ad = (NativeExpressADView) wrapper.getChildAt(0);
        assertTrue(ad.getBackground() instanceof ColorDrawable);

        FrameLayout given = new FrameLayout(activity);
        AdHelper.showNativeAd(given);
        idle();
        assertEquals(0, wrapper.getChildCount());
        // Moving the ad to a given container empties the wrapper but leaves it in place, so the
        // content count stays at before + 1.
        assertEquals(before + 1, content.getChildCount());
        assertTrue(given.getChildAt(0) instanceof NativeExpressADView);

        AdHelper.removeNativeAd();
        assertEquals(0, given.getChildCount());
    }

    /** Records what the reward-video listener is told. */
    private static List<String> rewardResults() {
        final List<String> results = new ArrayList<>();
        // Each report is stored as "videoEnd errorString". A watched video with an empty error
        // gives "true ".
        AdHelper.setVideoListener((videoEnd, errorString) -> results.add(videoEnd + " " + errorString));
        return results;
    }

    @Test
    public void watchedRewardVideoReportsTrue() {
        AppStart.launch();
        List<String> results = rewardResults();

        AdHelper.showRewardVideo();
        // Playback is posted to the looper, so nothing is reported before idle.
        assertTrue(results.isEmpty());
        idle();

        assertEquals(List.of("true "), results);
    }

    @Test
    public void rewardVideoIgnoresQuickRepeatAndReportsUnloadedAdAtOnce() throws InterruptedException {
        AppStart.launch();
        List<String> results = rewardResults();
        AdHelper.showRewardVideo();

        // The next ad is requested but not loaded yet: a tap within 500 ms is ignored ...
        AdHelper.showRewardVideo();
        assertTrue(results.isEmpty());

        // ... and a later one is told at once that nothing was watched.
        // The debounce reads the wall clock, which Robolectric does not move.
        Thread.sleep(600);
        AdHelper.showRewardVideo();
        assertEquals(List.of("false "), results);
    }

    @Test
    public void offlineLoadErrorReachesListenerText() {
        // Going offline before launch makes the first reward-video load fail.
        AppStart.goOffline();
        AppStart.launch();
        List<String> results = rewardResults();

        AdHelper.showRewardVideo();

        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("false "));
        assertTrue(results.get(0), results.get(0).contains(String.valueOf(StandIn.NO_NETWORK)));
    }
}
