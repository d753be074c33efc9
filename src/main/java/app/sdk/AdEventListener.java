/*
 * Lifecycle callbacks plus an event carrying a binder and two strings.
 */
package app.sdk;

public interface AdEventListener {
    void onClose();

    void onDestroy();

    void onError();

    void onEvent(BinderInterface binderInterface, String str, String str2);

    void onPause();

    void onResume();
}
