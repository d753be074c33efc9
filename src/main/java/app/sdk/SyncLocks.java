/*
 * Holds two shared RemoteConfigGetter instances named readLock and writeLock.
 */
package app.sdk;

public final class SyncLocks {
    public static final RemoteConfigGetter readLock = new RemoteConfigGetter();
    public static final RemoteConfigGetter writeLock = new RemoteConfigGetter();
}
