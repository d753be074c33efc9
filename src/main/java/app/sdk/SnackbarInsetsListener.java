/*
 * Copies the system window's bottom, left and right insets into the bar's extra margins and then
 * reapplies its margins. The top inset is ignored.
 */
package app.sdk;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarInsetsListener implements OnApplyWindowInsetsListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarInsetsListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        baseTransientBottomBar.extraBottomMarginWindowInset = bottomInset;
        baseTransientBottomBar.extraLeftMarginWindowInset = insets.getSystemWindowInsetLeft();
        baseTransientBottomBar.extraRightMarginWindowInset = insets.getSystemWindowInsetRight();
        baseTransientBottomBar.updateMargins();
        // The insets are returned as received, so they pass on unchanged.
        return insets;
    }
}
