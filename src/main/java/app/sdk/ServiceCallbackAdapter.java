/*
 * A ServiceCallback bound to one PlaybackInfo, which it holds as owner.
 */
package app.sdk;

public final class ServiceCallbackAdapter implements ServiceCallback {
    public final PlaybackInfo owner;

    public ServiceCallbackAdapter(PlaybackInfo playbackInfo) {
        owner = playbackInfo;
    }

    @Override
    public final void onResult(Object content) {
        ItemList2 items = owner.items;
    }
}
