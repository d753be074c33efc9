/*
 * Runnable that reports a finished precache by dispatching an event map through its owner when it
 * runs.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteEvent implements Runnable {
    public final EventDispatcher owner;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteEvent(EventDispatcher owner, String str, String str2, long j) {
        this.owner = owner;
        this.src = str;
        this.cachedSrc = str2;
        this.totalDuration = j;
    }

    @Override
    public final void run() {
        // A new map is built on each run, so repeated runs share no map.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("event", "precacheComplete");
        hashMap.put("src", this.src);
        hashMap.put("cachedSrc", this.cachedSrc);
        // Every value is a string, so the duration is sent in decimal: 1500 becomes "1500".
        hashMap.put("totalDuration", Long.toString(this.totalDuration));
        EventDispatcher.dispatch(this.owner, hashMap);
    }
}
