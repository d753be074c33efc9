/*
 * Callback for changes to a boolean flag and an integer level.
 */
package app.sdk;

public interface FlagListener3 {

    void onFlagChanged(boolean flag);

    void onLevelChanged(int level);
}
