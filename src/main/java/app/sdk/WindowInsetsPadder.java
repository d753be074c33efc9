/*
 * Pads a view so its content clears the system window insets, adding them to the base padding kept
 * in a bottom-sheet fragment.
 */
package app.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPadder implements View.OnApplyWindowInsetsListener {
    public final View paddingRect;
    public final BaseBottomSheetFragment view;

    public WindowInsetsPadder(View view, BaseBottomSheetFragment baseBottomSheetFragment) {
        this.paddingRect = view;
        this.view = baseBottomSheetFragment;
    }

    // Pads the view by the system window insets on top of the fragment's base padding.
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        View view2 = this.paddingRect;
        BaseBottomSheetFragment baseBottomSheetFragment = this.view;
        // The base rect is read fresh on each call and the sum is never stored, so repeated
        // dispatches do not stack the insets.
        Rect rect = baseBottomSheetFragment.paddingRect;
        // E.g. a base top of 16 and a status-bar inset of 24 give a top padding of 40.
        view2.setPadding(windowInsets.getSystemWindowInsetLeft() + rect.left, windowInsets.getSystemWindowInsetTop() + rect.top, windowInsets.getSystemWindowInsetRight() + rect.right, windowInsets.getSystemWindowInsetBottom() + rect.bottom);
        // Returns the insets with the system window part consumed, so later handlers see zero
        // there.
        return windowInsets.consumeSystemWindowInsets();
    }
}
