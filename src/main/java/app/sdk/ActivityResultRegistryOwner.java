/*
 * Declares one getter that exposes an ActivityResultRegistry from implementing types.
 */
package app.sdk;

public interface ActivityResultRegistryOwner {
    androidx.activity.result.ActivityResultRegistry getActivityResultRegistry();
}
