/*
 * A startable unit of work whose state can be queried as active, done or paused.
 */
package app.sdk;

public interface Lifecycle2 {
    void start();

    boolean isActive();
    boolean isDone();
    boolean isPaused();
}
