/*
 * Declares one accessor through which implementers hand out a VideoController.
 */
package app.sdk;

public interface VideoControllerProvider {
    VideoController getVideoController();
}
