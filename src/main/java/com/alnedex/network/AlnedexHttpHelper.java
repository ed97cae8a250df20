/*
 * Wraps the API from AlnedexHttp.getApi() in static request methods that build a request body, run
 * the call on the io scheduler and deliver the result on the Android main thread through the
 * shared compose transformer. Each method subscribes with an AlnedexApiCallBack and turns its
 * onSuccess or onApiFail into one result for the caller, mostly through the nested CallBack, where
 * null or 0 stands for failure. Some methods also write shared state: login and WeChat binding
 * save the user in AlnedexUserManager, and the key event request stores its config in
 * AlnedexKeyEventManager. The withdraw and bind requests read the stored user, so their id fields
 * are empty strings until a user has been saved.
 */
package com.alnedex.network;

import com.google.gson.Gson;
import com.alnedex.network.http.AlnedexApiCallBack;
import com.alnedex.network.http.AlnedexHttp;
import com.alnedex.network.resp.AlnedexCheckUpdateResult;
import com.alnedex.network.resp.AlnedexIntegralResult;
import com.alnedex.network.resp.AlnedexJwtResult;
import com.alnedex.network.resp.AlnedexKeyEventConfigResult;
import com.alnedex.network.resp.AlnedexUser;
import com.alnedex.network.resp.AlnedexWithDrawListResult;
import com.alnedex.network.resp.AlnedexWithDrawResult;
import com.alnedex.network.uilts.GsonUtils;
import com.alnedex.network.uilts.AlnedexUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AlnedexHttpHelper {

    /**
     * Same as the three-argument form with an empty parameter map, so callBack still needs the
     * anonymous-subclass form described there.
     */
    public static <T> void get(String url, AlnedexApiCallBack<T> callBack) {
        get(url, new HashMap<>(), callBack);
    }

    /**
     * The target type is read from the type argument of callBack's direct superclass. callBack
     * must therefore be an anonymous subclass with a concrete class argument, such as new
     * AlnedexApiCallBack<Foo>(){}. A lambda, a raw type or a parameterized argument like List<Foo>
     * fails the cast.
     */
    public static <T> void get(String url, Map<String, Object> params, final AlnedexApiCallBack<T> callBack) {
        // The inner subscriber takes the decoded result as a plain Object, and onSuccess rebuilds
        // it as T by a Gson round trip: for example, a map of fields is written back to JSON text
        // and then parsed into the class named in callBack's type argument.
        AlnedexHttp.getApi().get(url, params)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Gson gson = GsonUtils.getDefault();
                        // convert the raw result into the callback's declared type argument
                        T resp = gson.fromJson(gson.toJson(data), ((Class<T>) ((ParameterizedType) callBack.getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0]));
                        callBack.onSuccess(resp);
                    }
                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onApiFail(code, errorMsg);
                    }
                });
    }

    /**
     * Posts an empty body; callBack has the same type-argument requirement as in get.
     */
    public static <T> void post(String url, AlnedexApiCallBack<T> callBack) {
        post(url, new HashMap<>(), callBack);
    }

    /**
     * Mirrors get with body sent as the request body, including the Gson round trip into
     * callBack's type argument, so callBack must also be an anonymous subclass with a concrete
     * class argument.
     */
    public static <T> void post(String url, Map<String, Object> body,final AlnedexApiCallBack<T> callBack) {
        AlnedexHttp.getApi().post(url, body)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Gson gson = GsonUtils.getDefault();
                        T resp = gson.fromJson(gson.toJson(data), ((Class<T>) ((ParameterizedType) callBack.getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0]));
                        callBack.onSuccess(resp);

                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onApiFail(code, errorMsg);
                    }
                });
    }

    /**
     * The caller receives the inner User on success or null on any API failure; on failure
     * saveUser is not called, so the stored user stays as it was.
     */
    public static void requestLogin(CallBack<AlnedexUser.User> callBack) {
        AlnedexHttp.getApi().requestLogin().compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexUser>() {
                    @Override
                    public void onSuccess(AlnedexUser userResult) {
                        // Stored before the callback runs, so code inside onResult already sees
                        // the new user through AlnedexUserManager.
                        AlnedexUserManager.saveUser(userResult);
                        callBack.onResult(userResult.getUser());
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * Reports an ad view with a fresh random trade_no on each call and a fixed desc text; the
     * response and any failure are ignored, so the caller gets no signal either way.
     */
    public static void requestSeeAd() {
        Map<String, Object> body = new HashMap<>();
        body.put("trade_no", UUID.randomUUID().toString());
        body.put("desc", "看视频");
        AlnedexHttp.getApi().requestSeeAd(body).compose(compose())
                .subscribe(new AlnedexApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object resp) {

                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Passes the server's sign-in value through, or 0 on failure, so a failure and a server value
     * of 0 reach the caller the same way.
     */
    public static void reqeustEveryLogin(CallBack<Integer> callBack) {
        AlnedexHttp.getApi().requestEveryDaySign().compose(compose())
                .subscribe(new AlnedexApiCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer signResult) {
                        callBack.onResult(signResult);
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(0);
                    }
                });
    }

    /**
     * Sends scoreType as score_type and passes back only the current value from the result; a
     * failure yields 0, as in reqeustEveryLogin.
     */
    public static void requestIntegral(String scoreType, CallBack<Integer> callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("score_type", scoreType);
        AlnedexHttp.getApi().requestIntegral(body)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexIntegralResult>() {
                    @Override
                    public void onSuccess(AlnedexIntegralResult alnedexIntegralResult) {
                        callBack.onResult(alnedexIntegralResult.getCurrent());
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(0);
                    }
                });
    }

    /**
     * The whole list result goes to the caller, or null on failure.
     */
    public static void requestWithDrawList(CallBack<AlnedexWithDrawListResult> callBack) {
        AlnedexHttp.getApi().requestWithDrawList()
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexWithDrawListResult>() {
                    @Override
                    public void onSuccess(AlnedexWithDrawListResult alnedexWithDrawListResult) {
                        callBack.onResult(alnedexWithDrawListResult);
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * mid and cid go into the body as given, together with a fresh trade_no; openid is the stored
     * user's open id, or an empty string when no user is stored. The caller gets the result, or
     * null on failure.
     */
    public static void requestWithDraw(int mid, int cid, CallBack<AlnedexWithDrawResult> callBack) {

        String openId = AlnedexUserManager.getUser() != null ? AlnedexUserManager.getUser().getOpenId() : "";
        Map<String, Object> body = new HashMap<>();
        body.put("trade_no", UUID.randomUUID().toString());
        body.put("cid", cid);
        body.put("mid", mid);
        body.put("openid", openId);
        AlnedexHttp.getApi().requestWithDraw(body)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexWithDrawResult>() {
                    @Override
                    public void onSuccess(AlnedexWithDrawResult withdrawResult) {
                        callBack.onResult(withdrawResult);
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * The uid field is read from the stored user's getOpenId at call time, before the openId
     * argument is written into the user on success; it is an empty string when no user is stored.
     */
    public static void requestBindWechat(String openId, String nick, String heardImg, CallBack<Object> callBack) {
        String uid = AlnedexUserManager.getUser() != null ? AlnedexUserManager.getUser().getOpenId() : "";
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("openId", openId);
        body.put("nickName", nick);
        body.put("headimgurl", heardImg);
        AlnedexHttp.getApi().requestBindWechat(body)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexJwtResult>() {
                    @Override
                    public void onSuccess(AlnedexJwtResult alnedexJwtResult) {
                        // The new jwt and the WeChat fields are written into the stored user, or a
                        // new one when none is stored, and then persisted before the caller is told.
                        AlnedexUser.User user = AlnedexUserManager.getUser() != null ? AlnedexUserManager.getUser() : new AlnedexUser.User();
                        user.setJwt(alnedexJwtResult.getJwt());
                        user.setOpenId(openId);
                        user.setNickName(nick);
                        user.setHeadimgurl(heardImg);
                        AlnedexUserManager.saveUser(user);
                        // A non-null empty string marks success and null marks failure, so callers
                        // test for null instead of reading the value.
                        callBack.onResult("");
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * The response is a map of maps and only its ridscore entry reaches the caller; if that key is
     * absent, get returns null, which the caller cannot tell apart from an API failure.
     */
    public static void requestIntegralByEcpm(double ecpm, CallBack<Map<String, Integer>> callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("trade_no", UUID.randomUUID().toString());
        body.put("ecpm", ecpm);
        AlnedexHttp.getApi().requestIntegralByEcpm(body)
                .compose(compose())
                .subscribe(new AlnedexApiCallBack<Map<String, Map<String, Integer>>>() {
                    @Override
                    public void onSuccess(Map<String, Map<String, Integer>> stringMapMap) {
                        callBack.onResult(stringMapMap.get("ridscore"));
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * Fire-and-forget event report: event_time is the current epoch milliseconds sent as a string,
     * and both the result and any failure are ignored.
     */
    public static void requestPostEvent(String desc, int value, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("event_desc", desc);
        body.put("event_value", value);
        body.put("event_type", type);
        body.put("event_time", String.valueOf(System.currentTimeMillis()));
        AlnedexHttp.getApi().requestPostEvent(body).compose(compose())
                .subscribe(new AlnedexApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Builds the same body as requestPostEvent but sends it to a separate endpoint, again ignoring
     * the outcome.
     */
    public static void requestPostTTEvent(String desc, int value, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("event_desc", desc);
        body.put("event_value", value);
        body.put("event_type", type);
        body.put("event_time", String.valueOf(System.currentTimeMillis()));
        AlnedexHttp.getApi().requestPostTTEvent(body).compose(compose())
                .subscribe(new AlnedexApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {

                    }
                });
    }

    public static void requestCheckUpdate(CallBack<AlnedexCheckUpdateResult> callBack) {
        AlnedexHttp.getApi().requestCheckUpdate().compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexCheckUpdateResult>() {
                    @Override
                    public void onSuccess(AlnedexCheckUpdateResult alnedexCheckUpdateResult) {
                        callBack.onResult(alnedexCheckUpdateResult);
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * package_name and version_code are read from AlnedexHttp.context.
     */
    public static void requestKeyEventData(String channel, CallBack<AlnedexKeyEventConfigResult> callBack) {
        Map<String, Object> routerParam = new HashMap<>();
        routerParam.put("channel", channel);
        routerParam.put("package_name", AlnedexUtils.getPackageName(AlnedexHttp.context));
        routerParam.put("version_code", AlnedexUtils.getVersionCode(AlnedexHttp.context));
        AlnedexHttp.getApi().requestKeyEventConfig(routerParam).compose(compose())
                .subscribe(new AlnedexApiCallBack<AlnedexKeyEventConfigResult>() {
                    @Override
                    public void onSuccess(AlnedexKeyEventConfigResult alnedexKeyEventConfigResult) {
                        // Stored before the callback, so code in onResult can already read it from
                        // AlnedexKeyEventManager; on failure the previously stored config is kept.
                        AlnedexKeyEventManager.setConfigResult(alnedexKeyEventConfigResult);
                        callBack.onResult(alnedexKeyEventConfigResult);
                    }

                    @Override
                    public void onApiFail(int code, String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }


    /**
     * Every request in this class goes through this transformer: the call runs on the io scheduler
     * and is observed on the Android main thread, so the onSuccess and onApiFail bodies here, and
     * the CallBack results they forward, run on the main thread.
     */
    private static <T> ObservableTransformer<T, T> compose() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Single-method result callback for the typed requests; which value means failure differs per
     * method, either null or 0 as each method shows.
     */
    public interface CallBack<T> {
        void onResult(T t);
    }
}
