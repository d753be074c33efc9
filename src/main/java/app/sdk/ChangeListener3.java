/*
 * Callback for a changed index and for a selected subtitle track.
 */
package app.sdk;

public interface ChangeListener3 {

    void onIndexChanged(int index);

    void onItemSelected(Tracks subtitle);

}
