/*
 * Keeps a Compose view's input mode in step with the window's touch mode, then refreshes focus
 * state through the view.
 */
package app.sdk;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Updates the input mode of the [composeView] when touch mode changes.
 */
public final class ComposeTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView composeView;

    public ComposeTouchModeListener(AndroidComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public void onTouchModeChanged(boolean inTouchMode) {
        AndroidComposeView view = this.composeView;
        // The stored value is 1 while in touch mode and 2 otherwise, so leaving touch mode reverts
        // to 2.
        int newValue = 2;
        if (inTouchMode) {
            newValue = 1;
        }
        view.L2.b.setValue(new InputMode(newValue));
        FocusRefresher.refresh(view.e.a);
    }
}
