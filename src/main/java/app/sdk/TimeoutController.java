/*
 * Lets callers read and change a long timeout and read the current state.
 */
package app.sdk;

public interface TimeoutController {

    long getTimeout();

    ControllerState getState();

    void setTimeout(long j);
}
