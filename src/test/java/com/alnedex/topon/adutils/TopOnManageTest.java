/*
 * Drives the TopOn managers directly, without AdvertHelper, reusing record and idle from
 * AdvertHelperTest to collect callback names and drain the main looper. Each test builds a live
 * activity, starts a load, idles, and checks the calls in order.
 */
package com.alnedex.topon.adutils;

import static com.alnedex.advert.wrap.AdvertHelperTest.idle;
import static com.alnedex.advert.wrap.AdvertHelperTest.record;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alnedex.topon.view.FeedAdInterface;
import com.alnedex.topon.view.FullVideoManageInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnManageTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void feedV1RendersTheLoadedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 300 and 200 go in as given; loadFeedAd starts the load and idle lets it finish.
        new FeedAdTopOnManage(activity, "feed", 300, 200, record(FeedAdInterface.class, calls)).loadFeedAd();
        idle();
        assertEquals(Arrays.asList("onRenderSuccess"), calls);
    }

    @Test
    public void feedV2RendersTheFirstAdWhenShowLoadsAgainBeforeIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdTopOnManageV2 manage = new FeedAdTopOnManageV2(activity, "feed");
        // show loads again before the first ad is shown, so two renders are reported, both of the
        // first ad.
        manage.show(new FrameLayout(activity), record(FeedAdInterface.class, calls));
        idle();
        assertEquals(Arrays.asList("onRenderSuccess", "onRenderSuccess"), calls);
    }

    @Test
    public void fullVideoV1PlaysOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullVideoTopOnManage manage = new FullVideoTopOnManage(activity, "full", record(FullVideoManageInterface.class, calls));
        manage.loadFullVideo();
        idle();
        // showAd runs after idle, so the load has finished; its show, complete and close all
        // arrive without another idle.
        manage.showAd();
        assertEquals(Arrays.asList("onFullVideoAdShow", "onVideoComplete", "onFullVideoAdClosed"), calls);
    }
}
