// Part of the API server stand-in (see StubServer): one request, with helpers to read params, query and body.
package com.minolia.stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.*;

final class Req {
    final String method, path, raw, contentType;
    final Map<String, String> params;
    final Map<String, List<String>> query;
    final State st;
    Map<String, Object> user;
    int status = 200;
    private Object body;
    private boolean parsed;

    Req(String method, String path, Map<String, String> params, Map<String, List<String>> query, String raw, String contentType, State st) {
        this.method = method; this.path = path; this.params = params; this.query = query; this.raw = raw; this.contentType = contentType; this.st = st;
    }

    String uid() { return (String) user.get("id"); }

    String p(String name) { return params.get(name); }

    String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }

    List<String> qs(String name) {
        List<String> out = new ArrayList<>();
        for (String v : query.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    int qi(String name, int def) {
        String v = q(name);
        try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { throw ApiError.bad("invalid_query", name + " must be a number"); }
    }

    boolean qb(String name) { return "true".equalsIgnoreCase(q(name)); }

    Object body() {
        if (!parsed) {
            parsed = true;
            try { body = raw.isBlank() ? null : StubServer.JSON.fromJson(raw); } catch (IOException | RuntimeException e) { throw ApiError.bad("invalid_json", "Body is not valid JSON"); }
        }
        return body;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> b() {
        if (body() instanceof Map<?, ?> m) return (Map<String, Object>) m;
        throw ApiError.bad("invalid_body", "A JSON object body is required");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> bl() {
        if (body() instanceof List<?> l) return (List<Map<String, Object>>) l;
        throw ApiError.bad("invalid_body", "A JSON list body is required");
    }

    String s(String key) { return str(b(), key); }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null || v.toString().isBlank()) throw ApiError.bad("missing_field", key + " is required");
        return num(v);
    }

    static String opt(Map<String, Object> m, String key) { Object v = m == null ? null : m.get(key); return v == null ? null : num(v); }

    private static String num(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
        return v.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Map<?, ?> x) return (Map<String, Object>) x;
        throw ApiError.bad("missing_field", key + " is required");
    }

    /** A positive money amount from a string or number field. */
    static BigDecimal amount(Object v) {
        try {
            BigDecimal d = new BigDecimal(v instanceof Double x ? BigDecimal.valueOf(x).toPlainString() : String.valueOf(v).trim());
            if (d.signum() <= 0) throw ApiError.bad("invalid_amount", "Amount must be more than zero");
            return d.setScale(2, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw ApiError.bad("invalid_amount", "Amount is not a number");
        }
    }

    Object created(Object o) { status = 201; return o; }
}
