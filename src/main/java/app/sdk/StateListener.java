/*
 * Callback pair for a confirm action and a dismiss action.
 */
package app.sdk;

public interface StateListener {
    void onConfirm();
    void onDismiss();
}
