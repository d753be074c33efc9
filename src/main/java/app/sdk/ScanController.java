/*
 * Defines how a scan is started and stopped and how its status is queried.
 */
package app.sdk;

public abstract interface ScanController {
    void start(LayoutBounds layoutBounds, _c _c, _e _e, _d _d, _f _f);

    void stop();

    ScanStatus getStatus();
}
