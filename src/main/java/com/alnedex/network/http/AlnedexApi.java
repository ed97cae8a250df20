/*
 * A Retrofit interface: each method is one HTTP call on a path relative to the base URL. Each
 * returns an RxJava Observable of the envelope, whose data type depends on the endpoint, and the
 * request runs only once that Observable is subscribed.
 */
package com.alnedex.network.http;

import com.alnedex.network.resp.AlnedexCallBackResult;
import com.alnedex.network.resp.AlnedexCheckUpdateResult;
import com.alnedex.network.resp.AlnedexIntegralResult;
import com.alnedex.network.resp.AlnedexJwtResult;
import com.alnedex.network.resp.AlnedexKeyEventConfigResult;
import com.alnedex.network.resp.AlnedexUser;
import com.alnedex.network.resp.AlnedexWithDrawListResult;
import com.alnedex.network.resp.AlnedexWithDrawResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

/**
 * The server's API, relative to the base URL given to AlnedexHttp.init. Every answer is the
 * AlnedexCallBackResult envelope.
 */
public interface AlnedexApi {

    /**
     * This has no fixed path, so the url argument supplies it and each map entry becomes a query
     * parameter.
     */
    @GET
    Observable<AlnedexCallBackResult<Object>> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * A generic POST to any path. The map is sent as the request body through the client's
     * configured converter.
     */
    @POST
    Observable<AlnedexCallBackResult<Object>> post(@Url String url, @Body Map<String, Object> body);

    @POST("user/login")
    Observable<AlnedexCallBackResult<AlnedexUser>> requestLogin();

    @POST("ad/see")
    Observable<AlnedexCallBackResult<Object>> requestSeeAd(@Body Map<String, Object> body);

    @POST("user/sign")
    Observable<AlnedexCallBackResult<Integer>> requestEveryDaySign();

    @POST("user/integral")
    Observable<AlnedexCallBackResult<AlnedexIntegralResult>> requestIntegral(@Body Map<String, Object> body);

    @GET("withdraw/list")
    Observable<AlnedexCallBackResult<AlnedexWithDrawListResult>> requestWithDrawList();

    @POST("withdraw")
    Observable<AlnedexCallBackResult<AlnedexWithDrawResult>> requestWithDraw(@Body Map<String, Object> body);

    @POST("user/bindWechat")
    Observable<AlnedexCallBackResult<AlnedexJwtResult>> requestBindWechat(@Body Map<String, Object> body);

    /**
     * The data is a two-level map of string keys to Integer values, with no further meaning given
     * here.
     */
    @POST("integral/ecpm")
    Observable<AlnedexCallBackResult<Map<String, Map<String, Integer>>>> requestIntegralByEcpm(@Body Map<String, Object> body);

    @POST("event")
    Observable<AlnedexCallBackResult<Object>> requestPostEvent(@Body Map<String, Object> body);

    @POST("event/tt")
    Observable<AlnedexCallBackResult<Object>> requestPostTTEvent(@Body Map<String, Object> body);

    @GET("app/checkUpdate")
    Observable<AlnedexCallBackResult<AlnedexCheckUpdateResult>> requestCheckUpdate();

    /**
     * The params become query parameters. AlnedexKeyEventManager holds the fetched result.
     */
    @GET("config/keyEvent")
    Observable<AlnedexCallBackResult<AlnedexKeyEventConfigResult>> requestKeyEventConfig(@QueryMap Map<String, Object> params);
}
