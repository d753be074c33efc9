/*
 * Holds three services built together: a media source, a reconnect listener stored as an
 * EventListener, and a service handler.
 */
package app.sdk;

public final class ServiceBundle2 {
    public final MediaSource firstService;
    public final EventListener secondService;
    public final ServiceHandler thirdService;

    public ServiceBundle2(MediaSourceImpl mediaSource, ReconnectListener reconnectListener, DefaultServiceHandler serviceHandler) {
        this.firstService = mediaSource;
        this.secondService = reconnectListener;
        this.thirdService = serviceHandler;
    }
}
