// Part of the API server stand-in (see StubServer): maps method + path pattern with {name} params to a handler.
package com.minolia.stubserver;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {
    interface Handler { Object handle(Req r); }

    record Route(String method, Pattern pattern, List<String> names, Handler handler, boolean open) {}

    record Match(Route route, Map<String, String> params) {}

    private final List<Route> routes = new ArrayList<>();

    Router on(String method, String path, Handler h) { return add(method, path, h, false); }

    /** A route that needs no Bearer token (login, sign-up, password reset). */
    Router open(String method, String path, Handler h) { return add(method, path, h, true); }

    private Router add(String method, String path, Handler h, boolean open) {
        String p = path.replaceAll("\\?.*$", "").replaceAll("^/+", "");
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(p);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(p.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(p.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h, open));
        routes.sort(Comparator.comparingInt(x -> x.names.size()));
        return this;
    }

    Match find(String method, String path) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < r.names.size(); i++) params.put(r.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), java.nio.charset.StandardCharsets.UTF_8));
            return new Match(r, params);
        }
        throw pathKnown ? new ApiError(405, "method_not_allowed", method + " is not allowed on /" + path)
                : new ApiError(404, "not_found", "No endpoint /" + path);
    }
}
