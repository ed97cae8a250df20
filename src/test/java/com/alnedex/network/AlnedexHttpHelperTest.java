/*
 * Runs AlnedexHttpHelper's requests against an AlnedexServer on a local port, started before each
 * test and stopped after it. startServer points AlnedexHttp.init at that port, so every request
 * passes through the interceptor that adds the stored user's jwt. Each test hands a request to
 * await, which collects the callback's value while draining the main looper, then checks the
 * numbers or what AlnedexUserManager holds. restart clears AlnedexUserManager's static user field
 * by reflection.
 */
package com.alnedex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnedex.network.http.AlnedexApiCallBack;
import com.alnedex.network.http.AlnedexHttp;
import com.alnedex.network.resp.AlnedexIntegralResult;
import com.alnedex.network.resp.AlnedexUser;
import com.alnedex.network.resp.AlnedexWithDrawResult;
import com.alnedex.server.AlnedexServer;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * AlnedexHttpHelper against the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AlnedexHttpHelperTest {
    private AlnedexServer server;

    @Before
    public void startServer() throws Exception {
        server = new AlnedexServer(0);
        // The base URL ends in "/", as init expects, and init runs again for each test, so each
        // test gets a new client and Api aimed at its own server.
        AlnedexHttp.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginStoresTheUser() throws Exception {
        AlnedexUser.User user = await(AlnedexHttpHelper::requestLogin);
        assertNotNull(user.getOpenId());
        // assertSame: the manager holds the very object the callback received.
        assertSame(user, AlnedexUserManager.getUser());
        restart();
        // After restart the user comes back from storage, so only its fields can match, not its
        // identity.
        assertEquals(user.getOpenId(), AlnedexUserManager.getUser().getOpenId());
        assertEquals(user.getJwt(), AlnedexUserManager.getUser().getJwt());
    }

    @Test
    public void bindWechatUpdatesTheStoredUser() throws Exception {
        // with no user stored, the bind stores a new one
        SPUtils.getInstance().clear();
        // Clearing storage alone would leave the user held in memory, so restart drops that one
        // too.
        restart();
        // A successful bind passes an empty string to the callback.
        assertEquals("", await(cb -> AlnedexHttpHelper.requestBindWechat("wx-0", "New", "http://img/0.png", cb)));
        assertEquals("wx-0", AlnedexUserManager.getUser().getOpenId());
        // Login gives the jwt that the second bind must replace.
        String oldJwt = await(AlnedexHttpHelper::requestLogin).getJwt();
        assertEquals("", await(cb -> AlnedexHttpHelper.requestBindWechat("wx-1", "Nick", "http://img/1.png", cb)));
        restart();
        AlnedexUser.User user = AlnedexUserManager.getUser();
        assertNotEquals(oldJwt, user.getJwt());
        assertEquals("wx-1", user.getOpenId());
        assertEquals("Nick", user.getNickName());
        assertEquals("http://img/1.png", user.getHeadimgurl());
        // the server now knows the user by the new jwt
        assertEquals(Integer.valueOf(1), await(AlnedexHttpHelper::reqeustEveryLogin));
    }

    @Test
    public void signAndIntegralPassTheirNumbers() throws Exception {
        await(AlnedexHttpHelper::requestLogin);
        assertEquals(Integer.valueOf(1), await(AlnedexHttpHelper::reqeustEveryLogin));
        Integer current = await(cb -> AlnedexHttpHelper.requestIntegral("gold", cb));
        assertEquals(Integer.valueOf(100), current);
    }

    @Test
    public void withdrawListAndWithdraw() throws Exception {
        await(AlnedexHttpHelper::requestLogin);
        assertNotNull(await(AlnedexHttpHelper::requestWithDrawList));
        // 1 and 2 go in as given; the test checks only that an answer arrives.
        AlnedexWithDrawResult withdraw = await(cb -> AlnedexHttpHelper.requestWithDraw(1, 2, cb));
        assertNotNull(withdraw);
    }

    @Test
    public void integralByEcpmPassesTheRidscoreMap() throws Exception {
        await(AlnedexHttpHelper::requestLogin);
        // Example: an ecpm of 255.0 gives 25 under both "score" and "current" in the returned map.
        Map<String, Integer> ridscore = await(cb -> AlnedexHttpHelper.requestIntegralByEcpm(255.0, cb));
        assertEquals(Integer.valueOf(25), ridscore.get("score"));
        assertEquals(Integer.valueOf(25), ridscore.get("current"));
    }

    @Test
    public void getAndPostConvertToTheDeclaredType() throws Exception {
        await(AlnedexHttpHelper::requestLogin);
        await(AlnedexHttpHelper::reqeustEveryLogin);
        Map<String, Object> params = new HashMap<>();
        params.put("score_type", "gold");
        // get and post take a path and a parameter map and hand the data to the AlnedexApiCallBack
        // as its declared type, here AlnedexIntegralResult.
        AlnedexIntegralResult got = await(cb -> AlnedexHttpHelper.get("user/integral", params, integral(cb)));
        AlnedexIntegralResult posted = await(cb -> AlnedexHttpHelper.post("user/integral", params, integral(cb)));
        assertEquals(100, got.getCurrent());
        assertEquals(100, posted.getCurrent());
    }

    @Test
    public void apiFailuresReachNullOrZero() throws Exception {
        await(AlnedexHttpHelper::requestLogin);
        // a failure code: the score type is missing
        Integer current = await(cb -> AlnedexHttpHelper.requestIntegral(null, cb));
        assertEquals(Integer.valueOf(0), current);
        // no answer at all
        server.stop();
        // With the server stopped no answer comes, and requestWithDrawList passes null.
        assertNull(await(AlnedexHttpHelper::requestWithDrawList));
    }

    @Test
    public void keyEventConfigIsStoredBeforeItsCallback() throws Exception {
        // With the config cleared first, a non-null value seen in the callback can only come from
        // this request.
        AlnedexKeyEventManager.setConfigResult(null);
        // The callback reads the manager while it runs, so the second slot shows what was stored
        // by then.
        Object[] seen = await(cb -> AlnedexHttpHelper.requestKeyEventData("huawei",
                result -> cb.onResult(new Object[]{result, AlnedexKeyEventManager.getConfigResult()})));
        assertNotNull(seen[0]);
        assertSame(seen[0], seen[1]);
    }

    /**
     * Runs request, idling the main looper (where the callbacks come) until its result arrives.
     */
    private static <T> T await(Consumer<AlnedexHttpHelper.CallBack<T>> request) throws InterruptedException {
        // Only the first result is returned, even if more arrive.
        List<T> results = new ArrayList<>();
        // results::add serves as the CallBack, whose single method takes the result.
        request.accept(results::add);
        long deadline = System.currentTimeMillis() + 10_000;
        while (results.isEmpty()) {
            // Fails the test once ten seconds pass with nothing in results.
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            // Each pass sleeps 5 ms to let the request go on, then runs whatever has been posted
            // to the main looper.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }

    /**
     * Adapts the two-sided AlnedexApiCallBack to a CallBack: success passes the data, any API
     * failure passes null.
     */
    private static AlnedexApiCallBack<AlnedexIntegralResult> integral(AlnedexHttpHelper.CallBack<AlnedexIntegralResult> cb) {
        return new AlnedexApiCallBack<AlnedexIntegralResult>() {
            @Override
            public void onSuccess(AlnedexIntegralResult data) {
                cb.onResult(data);
            }

            @Override
            public void onApiFail(int code, String errorMsg) {
                cb.onResult(null);
            }
        };
    }

    /**
     * Forgets the user held in memory, as a restart does; the stored one is read again.
     */
    private static void restart() throws Exception {
        // set with a null target works only on a static field; setAccessible lets the test reach
        // it whatever its access.
        Field user = AlnedexUserManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
    }
}
