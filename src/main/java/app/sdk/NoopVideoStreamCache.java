/*
 * A VideoStreamCache that never stores anything: isCached always reports a miss and clear does
 * nothing.
 */
package app.sdk;

public final class NoopVideoStreamCache extends VideoStreamCache {

    public NoopVideoStreamCache(AdInternalInterface adInternal) {
        super(adInternal);
    }

    @Override
    public final boolean isCached(String url) {
        // The ad still gets this cache registered under the URL's MD5 hex, but only when the ad
        // reference is live and a hash was produced. The miss is then logged.
        String md5Hex = Hashing.md5Hex(url);
        AdInternalInterface adInternalInterface = adReference.get();
        if (adInternalInterface != null && md5Hex != null) {
            adInternalInterface.putChild(md5Hex, this);
        }
        DebugLog.debug("VideoStreamNoopCache is doing nothing.");
        logCacheResult(url, md5Hex, "noop", "Noop cache is a noop.");
        return false;
    }

    @Override
    public final void clear() {
    }
}
