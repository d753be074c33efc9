/*
 * Window-insets listener that adds the bottom inset to a view's top padding and, optionally, to a
 * fixed height.
 */
package app.sdk;

import android.view.View;

public final class PaddingInsetsListener implements InsetsListener {
    public final int heightOffset;
    public final View view;
    public final int paddingTop;

    public PaddingInsetsListener(int heightOffset, View view, int paddingTop) {
        this.heightOffset = heightOffset;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int bottom = insets.insetsRoot.getInsets(7).bottom;
        // A negative offset leaves the height untouched
        if (heightOffset >= 0) {
            // e.g. heightOffset 56 with a bottom inset of 48 gives height 104. Passing the params
            // back through setLayoutParams applies the new height.
            view.getLayoutParams().height = heightOffset + bottom;
            view.setLayoutParams(view.getLayoutParams());
        }
        // The stored base paddingTop is used each time, so repeated inset dispatches replace the
        // padding instead of adding up.
        view.setPadding(view.getPaddingLeft(), paddingTop + bottom, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
