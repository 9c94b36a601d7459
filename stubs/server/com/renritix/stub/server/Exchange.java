/*
 * Stand-in (test code, not part of the app): one HTTP request received by the server stand-in
 * and the answer made for it.
 */
package com.renritix.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request: method, host, path, parameters (query string, form body and JSON body object), headers.
 * Answer: status, content type and body.
 */
class Exchange {

    final String method;
    final String host;
    final String path;
    final Map<String, String> headers;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    /** the parsed JSON body (JSONObject or JSONArray), or null */
    final Object json;

    int status = 200;
    String contentType = "application/json;charset=UTF-8";
    byte[] answer = new byte[0];

    Exchange(String method, String host, String pathAndQuery, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host.toLowerCase();
        this.headers = headers;
        this.body = body;
        int q = pathAndQuery.indexOf('?');
        this.path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
        if (q >= 0) {
            parseForm(pathAndQuery.substring(q + 1), params);
        }
        String type = header("content-type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object parsed = null;
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                parsed = JSON.parse(text, Feature.OrderedField);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        json = parsed;
    }

    String header(String name) {
        return headers.get(name.toLowerCase());
    }

    JSONObject jsonObject() {
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    JSONArray jsonArray() {
        return json instanceof JSONArray ? (JSONArray) json : new JSONArray();
    }

    /** a parameter from the query string or form body, else from the JSON body */
    String param(String name) {
        String v = params.get(name);
        if (v == null && json instanceof JSONObject) {
            Object o = ((JSONObject) json).get(name);
            v = o == null ? null : String.valueOf(o);
        }
        return v;
    }

    /** an integer parameter; absent, empty, "null" or not a number gives def */
    int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** the last path segment as a number (for paths like .../getXY/511) */
    int pathId() {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            String v = e < 0 ? "" : pair.substring(e + 1);
            into.put(decode(k), decode(v));
        }
    }

    /** percent-decoding as UTF-8; "+" is a space; characters not escaped are kept */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '+') {
                out.write(' ');
            } else if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    // ---------------------------------------------------------------- answers

    void json(int status, Object value) {
        this.status = status;
        this.answer = JSON.toJSONString(value, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    void bytes(String type, byte[] data) {
        this.contentType = type;
        this.answer = data;
    }
}
