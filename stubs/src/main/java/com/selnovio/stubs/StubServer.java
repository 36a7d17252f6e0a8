package com.selnovio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in, not the real services: a small local HTTP server that answers the calls the project
 * makes to Aliyun's SMS API (Action=SendSms) and to WeChat's sign-in API (/sns/oauth2/access_token,
 * /sns/userinfo), which can't be reached from here. It sends nothing anywhere: each SMS is printed
 * so a person can read the code. Port: -Dstubs.port (default 8099).
 */
public class StubServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::sms);
        server.createContext("/sns/oauth2/access_token", StubServer::accessToken);
        server.createContext("/sns/userinfo", StubServer::userInfo);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stubs.port", 8099);
        start(port);
        System.out.println("stubs listening on 127.0.0.1:" + port);
    }

    /**
     * SMS: prints the message and answers Code OK, or an error code when the phone is missing or
     * not digits
     */
    private static void sms(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!"SendSms".equals(query.get("Action"))) {
            reply(exchange, 404, "{\"Code\":\"InvalidAction.NotFound\",\"Message\":\"unknown action\"}");
            return;
        }
        String phone = query.get("PhoneNumbers");
        if (phone == null || !phone.matches("\\d+")) {
            reply(exchange, 400, "{\"Code\":\"isv.MOBILE_NUMBER_ILLEGAL\",\"Message\":\"invalid phone number\"}");
            return;
        }
        System.out.println("SMS to " + phone + " template " + query.get("TemplateCode") + " params " + query.get("TemplateParam"));
        reply(exchange, 200, "{\"Code\":\"OK\",\"Message\":\"OK\",\"BizId\":\"" + System.nanoTime() + "\"}");
    }

    /**
     * WeChat: code to access token and openid; the same code always gives the same openid
     */
    private static void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String code = query.get("code");
        if (code == null || code.isEmpty() || query.get("appid") == null || query.get("secret") == null) {
            reply(exchange, 200, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            return;
        }
        String openid = "openid-" + code;
        reply(exchange, 200, "{\"access_token\":\"token-" + openid + "\",\"expires_in\":7200,\"openid\":\"" + openid + "\"}");
    }

    /**
     * WeChat: nickname and head image for an openid
     */
    private static void userInfo(HttpExchange exchange) throws IOException {
        String openid = query(exchange).get("openid");
        if (openid == null || openid.isEmpty()) {
            reply(exchange, 200, "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}");
            return;
        }
        reply(exchange, 200, "{\"openid\":\"" + openid + "\",\"nickname\":\"wx-" + openid
                + "\",\"headimgurl\":\"http://127.0.0.1/headimg/" + openid + ".png\"}");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
