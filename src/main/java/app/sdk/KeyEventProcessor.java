/*
 * Contract for handling a key event and reporting the outcome as an int.
 */
package app.sdk;

import android.view.KeyEvent;

public interface KeyEventProcessor {
    int processKeyEvent(KeyEvent keyEvent);
}
