/*
 * Two volatile fields, so each write is visible to other threads.
 */
package app.sdk;

public class SharedState {
    public volatile boolean initialized;
    public volatile PendingCallback callback;
}
