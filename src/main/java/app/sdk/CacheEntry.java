/*
 * Mutable holder for a cached response body, validators, expiry times and headers; responseHeaders
 * starts as an immutable empty map.
 */
package app.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
    public byte[] data;
    public String etag;
    public long softTtl;
    public long ttl;
    public long serverDate;
    public long clientDate;
    public List<HttpHeader> items;
    public Map<String, String> responseHeaders = Collections.emptyMap();
}
