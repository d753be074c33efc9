/*
 * A yh6 that can also be moved to a given long position.
 */
package app.sdk;

public interface TimeSeekable extends yh6 {

    void seekTo(long j);
}
