/*
 * Callback interface whose single method receives an Event.
 */
package app.sdk;

public interface OnEventListener {
    void onEvent(Event event);
}
