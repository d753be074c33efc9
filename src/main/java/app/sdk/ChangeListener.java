/*
 * Declares one callback, onChanged, whose single argument is itself a ChangeListener.
 */
package app.sdk;

public interface ChangeListener {
    void onChanged(ChangeListener changeListener);
}
