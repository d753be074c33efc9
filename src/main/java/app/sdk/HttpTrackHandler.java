/*
 * Handles a message map by reading the "u" URL and issuing a z3e request for it, using the context
 * of the view the message came from.
 */
package app.sdk;

import java.util.Map;

public final class HttpTrackHandler implements itd {
    public static final HttpTrackHandler INSTANCE = new HttpTrackHandler();

    @Override
    public final void a(Object obj, Map map) {
        dee view = (dee) obj;
        zsd handler = htd.a;
        String str = (String) map.get("u");
        if (str == null) {
            // A missing URL is only logged, and the message is dropped without throwing.
            uf4.G("URL missing from httpTrack GMSG.");
            return;
        }
        new z3e(view.getContext(), ((jee) view).d().a, str).b();
    }
}
