/*
 * Callback that receives a changed boolean value.
 */
package app.sdk;

public interface FlagListener2 {
    void onChanged(boolean value);
}
