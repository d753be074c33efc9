/*
 * Fades a view as a scroll view brings a button into sight, and removes the view once the whole
 * button is visible.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.widget.button.MorphingLoadingButton;

public final class ScrollFadeListener implements View.OnScrollChangeListener {
    public final View fadingView;
    public final MorphingLoadingButton button;

    public ScrollFadeListener(View fadingView, MorphingLoadingButton button) {
        this.fadingView = fadingView;
        this.button = button;
    }

    @Override  // android.view.View$OnScrollChangeListener
    public final void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MorphingLoadingButton button = this.button;
        // Share of the button that is still below the visible bottom edge.
        float f = (button.getY() + ((float)button.getHeight()) - ((float)scrollY) - ((float)scrollView.getHeight())) / ((float)button.getHeight());
        View view = this.fadingView;
        view.setAlpha(kotlin.ranges.RangesKt.coerceIn(f, 0.0f, 1.0f));
        // The view becomes GONE instead of INVISIBLE at alpha 0, so it no longer takes layout
        // space or receives touches.
        view.setVisibility((view.getAlpha() > 0.0f ? View.VISIBLE : View.GONE));
    }
}
