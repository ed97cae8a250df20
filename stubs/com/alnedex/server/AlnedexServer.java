/*
 * Stand-in for the game's backend server that AlnedexHttpHelper talks to (the real server is not
 * rebuilt). A small HTTP server on loopback that answers each path of AlnedexApi with the
 * {code, message, data} envelope built from the request, keeps its users in memory, finds the user
 * by the jwt in the Authorization header, and answers code 400 when a request lacks a field its
 * path needs (401 for an unknown user). Start: java com.alnedex.server.AlnedexServer PORT
 */
package com.alnedex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AlnedexServer {
    private static final int SUCCESS = 200;
    private static final int SIGN_POINTS = 100;

    private final HttpServer server;
    private final Gson gson = new Gson();
    // jwt -> user; the default executor handles one exchange at a time
    private final Map<String, User> users = new HashMap<>();

    public AlnedexServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AlnedexServer server = new AlnedexServer(Integer.parseInt(args[0]));
        System.out.println("AlnedexServer on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // the request's fields: query parameters and a JSON body alike
        Map<String, Object> req = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            req.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            req.putAll(gson.fromJson(body, Map.class));
        }
        Map<String, Object> envelope = new HashMap<>();
        try {
            envelope.put("data", answer(exchange.getRequestURI().getPath(), req,
                    users.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))));
            envelope.put("code", SUCCESS);
            envelope.put("message", "ok");
        } catch (Failure f) {
            envelope.put("code", f.code);
            envelope.put("message", f.getMessage());
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path, Map<String, Object> req, User user) {
        switch (path) {
            case "/user/login":
                user = new User();
                user.openId = UUID.randomUUID().toString();
                user.jwt = UUID.randomUUID().toString();
                users.put(user.jwt, user);
                return Collections.singletonMap("user", user);
            case "/user/sign":
                known(user);
                user.integral += SIGN_POINTS;
                return ++user.signDays;
            case "/user/integral":
                known(user);
                need(req, "score_type");
                return Collections.singletonMap("current", user.integral);
            case "/integral/ecpm":
                known(user);
                need(req, "trade_no", "ecpm");
                // one point for every 10 of eCPM
                int score = (int) (((Number) req.get("ecpm")).doubleValue() / 10);
                user.integral += score;
                Map<String, Integer> ridscore = new HashMap<>();
                ridscore.put("score", score);
                ridscore.put("current", user.integral);
                return Collections.singletonMap("ridscore", ridscore);
            case "/withdraw/list":
                known(user);
                return Collections.singletonMap("list", Arrays.asList(
                        Collections.singletonMap("mid", 1), Collections.singletonMap("mid", 2)));
            case "/withdraw":
                known(user);
                need(req, "trade_no", "mid", "cid", "openid");
                return Collections.singletonMap("trade_no", req.get("trade_no"));
            case "/user/bindWechat":
                need(req, "openId");
                // a device that never logged in gets its user from the bind
                user = user != null ? user : new User();
                users.remove(user.jwt);
                user.openId = (String) req.get("openId");
                user.nickName = (String) req.get("nickName");
                user.headimgurl = (String) req.get("headimgurl");
                user.jwt = UUID.randomUUID().toString();
                users.put(user.jwt, user);
                return Collections.singletonMap("jwt", user.jwt);
            case "/ad/see":
                known(user);
                need(req, "trade_no");
                return Collections.emptyMap();
            case "/event":
            case "/event/tt":
                need(req, "event_type", "event_time");
                return Collections.emptyMap();
            case "/app/checkUpdate":
                return Collections.singletonMap("update", false);
            case "/config/keyEvent":
                need(req, "channel", "package_name");
                return Collections.singletonMap("channel", req.get("channel"));
            default:
                throw new Failure(404, "no such path: " + path);
        }
    }

    private static void known(User user) {
        if (user == null) {
            throw new Failure(401, "unknown user");
        }
    }

    private static void need(Map<String, Object> req, String... fields) {
        for (String field : fields) {
            if (req.get(field) == null) {
                throw new Failure(400, "missing field: " + field);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static class User {
        String openId;
        String jwt;
        String nickName;
        String headimgurl;
        int integral;
        int signDays;
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
