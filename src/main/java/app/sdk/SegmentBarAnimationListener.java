/*
 * Animator update listener that invalidates the segment bar on every animation frame, so the bar
 * is redrawn once per frame. The null checks throw at once if the bar or the animator is null.
 */
package app.sdk;

import android.animation.ValueAnimator;
import android.view.View;

import com.minolia.douughapp.widget.progressbar.HorizontalSegmentBar;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalSegmentBar segmentBar;

    public SegmentBarAnimationListener(HorizontalSegmentBar horizontalSegmentBar) {
        this.segmentBar = horizontalSegmentBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.segmentBar;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        view.invalidate();
    }
}
