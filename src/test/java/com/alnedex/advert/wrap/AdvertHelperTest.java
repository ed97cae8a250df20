/*
 * Checks AdvertHelper's banner, splash, feed, full, table and reward video paths under
 * Robolectric. Each test sets the ad id for its placement and calls AdvertHelper. It then drains
 * the main looper with idle, so queued loads and callbacks run, and compares the callback names
 * that record collected in calls with the expected order. setUp gives every test a fresh activity
 * whose content is container, the view that ad views land in. record and idle are public and
 * static, so TopOnManageTest reuses them.
 */
package com.alnedex.advert.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnedex.advert.wrap.listener.BannerCallBack;
import com.alnedex.advert.wrap.listener.FeedCallBack;
import com.alnedex.advert.wrap.listener.SplashCallBack;
import com.alnedex.advert.wrap.listener.VideoCallBack;
import com.alnedex.topon.adutils.FeedAdTopOnManageV2;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test runs after MainApp's AdvertManager.initTopOn, with the ad id it needs set first.
 * Names run in order, so the GrowMore test, which nothing can undo, comes last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdvertHelperTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    /**
     * A callback that records the name of each method called on it, in order.
     */
    public static <T> T record(Class<T> type, List<String> calls) {
        // A dynamic proxy implements the interface: any call, whatever the method, appends its
        // name and returns null. The interface's methods must therefore return void or an object
        // type, since a null cannot be unboxed to a primitive.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        }));
    }

    public static void idle() {
        // Runs the main looper's tasks that are due now; delayed ones wait for idleFor, as the
        // splash test shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void bannerAddsAViewShowsAndPassesOnATap() {
        AdvertManager.BANNER_AD_ID = "banner";
        AdvertHelper.showBanner(activity, container, record(BannerCallBack.class, calls));
        idle();
        // The banner comes as a single child of container, and the tap goes to the first view
        // inside that child.
        assertEquals(1, container.getChildCount());
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("onBannerShow", "onBannerClicked"), calls);
    }

    @Test
    public void emptyPlacementIdFailsTheLoad() {
        // With an empty id nothing loads, so the only callback is onError.
        AdvertManager.SPLASH_AD_ID = "";
        AdvertHelper.showSplash(activity, container, record(SplashCallBack.class, calls));
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onError"), calls);
    }

    /**
     * An activity that was set up and then destroyed, as one is on rotation.
     */
    private static Activity gone() {
        // destroy() takes the activity through onDestroy after setup, so it is no longer usable
        // for showing ads.
        return Robolectric.buildActivity(Activity.class).setup().destroy().get();
    }

    @Test
    public void feedFillsStickyAndShownContainers() {
        AdvertManager.FEED_AD_ID = "feed";
        // A destroyed activity is passed to init first and the live one second; the check on the
        // rendered view's context shows the later call is the one used.
        AdvertHelper.initFeed(gone());
        AdvertHelper.initFeed(activity);
        FrameLayout sticky = new FrameLayout(activity);
        // stickyShow on the shared FeedAdTopOnManageV2 instance fills a container of its own,
        // apart from the one showFeed gets below.
        FeedAdTopOnManageV2.getInstance().stickyShow(sticky);
        idle();
        assertEquals(1, sticky.getChildCount());
        // rendered for the activity that called init last
        assertSame(activity, sticky.getChildAt(0).getContext());
        AdvertHelper.showFeed(container, record(FeedCallBack.class, calls));
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onFeedShow", "onFeedRenderSuccess"), calls);
    }

    @Test
    public void fullVideoPlays() {
        AdvertManager.FULL_AD_ID = "full";
        // As with the feed, the destroyed activity goes to init before the live one, and the show
        // must still play for the live one.
        AdvertHelper.initFullVideo(gone());
        AdvertHelper.initFullVideo(activity);
        idle();
        // showFullVideo returns true when an ad was ready; the idle above let the load finish
        // first.
        assertTrue(AdvertHelper.showFullVideo(record(VideoCallBack.class, calls)));
        assertEquals(Arrays.asList("onVideoShow", "onVideoClose"), calls);
        assertEquals(1.0, AdvertHelper.getFullVideoEcpm(), 0);
    }

    @Test
    public void rewardVideoPlaysOnceReadyAndGivesItsEcpm() {
        AdvertManager.REWARD_AD_ID = "reward";
        AdvertHelper.initRewardVideo(activity);
        VideoCallBack callBack = record(VideoCallBack.class, calls);
        // Before idle the load has not run, so the show returns false, no callback fires and the
        // ecpm reads 0.
        assertFalse(AdvertHelper.showRewardVideo(callBack));
        assertEquals(0.0, AdvertHelper.getRewardVideoEcpm(), 0);
        idle();
        assertTrue(AdvertHelper.showRewardVideo(callBack));
        assertEquals(Arrays.asList("onVideoShow", "onVideoReward", "onVideoClose"), calls);
        assertEquals(1.0, AdvertHelper.getRewardVideoEcpm(), 0);
        // a ready ad that fails to play reports the error
        activity.finish();
        // callBack is reused, so onError is appended after the three names from the first play.
        idle();
        assertTrue(AdvertHelper.showRewardVideo(callBack));
        assertEquals(Arrays.asList("onVideoShow", "onVideoReward", "onVideoClose", "onError"), calls);
    }

    @Test
    public void splashShowsPassesOnATapThenDismisses() {
        AdvertManager.SPLASH_AD_ID = "splash";
        AdvertHelper.showSplash(activity, container, record(SplashCallBack.class, calls));
        idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // idleFor moves the looper's clock on by three seconds and runs what falls due, which is
        // where onSplashDismiss arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("onSplashShow", "onSplashClick", "onSplashDismiss"), calls);
    }

    @Test
    public void tableVideoPlays() {
        AdvertManager.TABLE_AD_ID = "table";
        AdvertHelper.initTableVideo(gone());
        AdvertHelper.initTableVideo(activity);
        idle();
        assertTrue(AdvertHelper.showTableVideo(record(VideoCallBack.class, calls)));
        assertEquals(Arrays.asList("onVideoShow", "onVideoClose"), calls);
        assertEquals(1.0, AdvertHelper.getTableVideoEcpm(), 0);
    }

    @Test
    public void withGrowMoreTheBannerLoadsFromBothNetworks() {
        AdvertManager.initGrowMore(activity, "appId", "appName", true);
        AdvertManager.BANNER_AD_ID = "banner";
        AdvertHelper.showBanner(activity, container, record(BannerCallBack.class, calls));
        idle();
        assertEquals(2, container.getChildCount());
        // TopOn's load was asked first, so GrowMore's view comes second.
        container.getChildAt(1).performClick();
        // Both shows are reported before the click, and the tap on the second child is passed on
        // once.
        assertEquals(Arrays.asList("onBannerShow", "onBannerShow", "onBannerClicked"), calls);
    }
}
