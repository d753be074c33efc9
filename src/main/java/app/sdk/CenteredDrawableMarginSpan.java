/*
 * Draws a leading-margin drawable shifted down so it sits vertically centred in the first line of
 * its span, by translating the canvas before delegating to DrawableMarginSpan and restoring it
 * afterwards.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.DrawableMarginSpan;
import kotlin.jvm.internal.Intrinsics;

public final class CenteredDrawableMarginSpan extends DrawableMarginSpan {
    public final Drawable drawable;

    public CenteredDrawableMarginSpan(Drawable drawable, int padding) {
        super(drawable, padding);
        this.drawable = drawable;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(paint, "p");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(layout, "layout");
        int saveCount = canvas.save();
        try {
            // The line comes from where this span starts in the text, so the text must be a
            // Spanned, and the drawable is placed against that line whichever line is being drawn.
            int line = layout.getLineForOffset(((Spanned)charSequence).getSpanStart(this));
            int lineTop = layout.getLineTop(line);
            // With a single line the bottom of the line is used; with more lines the baseline, so
            // the space below the baseline does not push the drawable down.
            int lineEnd = layout.getLineCount() == 1 ? layout.getLineBottom(line) : layout.getLineBaseline(line);
            int drawableHeight = this.drawable.getIntrinsicHeight();
            // Centres the drawable vertically within the line.
            int offset = lineEnd - lineTop - drawableHeight;
            // A drawable taller than the line is never shifted up: a 40 px line and a 30 px
            // drawable give offset 10 and a 5 px shift, while a 50 px drawable gives 0.
            if (offset < 0) {
                offset = 0;
            }
            canvas.translate(0.0f, (float)offset / 2.0f);
            super.drawLeadingMargin(canvas, paint, x, dir, top, baseline, bottom, charSequence, start, end, first, layout);
        }
        finally {
            // Restoring in finally undoes the translation even if the superclass draw throws, so
            // later drawing on this canvas is not offset.
            canvas.restoreToCount(saveCount);
        }
    }
}
