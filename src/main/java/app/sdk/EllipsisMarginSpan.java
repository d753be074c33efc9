package app.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Shifts drawing of an ellipsized last line right by its start offset plus ellipsis width, without
 * reserving any margin.
 */
public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override
    public final void drawLeadingMargin(Canvas c, Paint p,
                                        int x, int dir, int top, int baseline, int bottom,
                                        CharSequence text, int start, int end, boolean first,
                                        Layout layout) {
        // Without a layout or paint nothing can be measured, so drawing is left unshifted.
        if (layout == null || p == null) {
            return;
        }
        int trueLine = layout.getLineForOffset(start);
        if (trueLine != layout.getLineCount() - 1) {
            // This is not the last line of the wrapped text.
            return;
        }
        ValuePair<Integer, Integer> ellipsisDiff = EllipsisDefaults.DEFAULT_PAIR;
        // Only a line actually truncated with an ellipsis gets shifted.
        if (layout.getEllipsisCount(trueLine) <= 0) {
            return;
        }
        float lineStartOffset = EllipsisMeasurer.lineStartOffset(layout, trueLine, p);
        float ellipsisWidth = EllipsisMeasurer.ellipsisWidth(layout, trueLine, p);
        float extraMargin = lineStartOffset + ellipsisWidth;
        if (extraMargin == 0.0f) {
            // No shift needed.
            return;
        }

        Canvas canvas = c;
        kotlin.jvm.internal.Intrinsics.checkNotNull(canvas);
        // The translation is not undone here, so it carries into the text drawn after this margin.
        canvas.translate(extraMargin, 0f);
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // No margin is reserved; the ellipsized last line is shifted while drawing instead.
        return 0;
    }
}
