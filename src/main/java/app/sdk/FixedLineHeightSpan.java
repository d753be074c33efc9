/*
 * Line height span that forces each line it covers to the configured height by rewriting the
 * ascent and descent in the supplied font metrics, keeping their original proportion.
 */
package app.sdk;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import kotlin.jvm.internal.Intrinsics;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence charSequence, int start, int end, int spanStartV, int currentLineHeight, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(fontMetricsInt, "fontMetricsInt");
        int height = fontMetricsInt.descent - fontMetricsInt.ascent;
        // Skipped when the font's natural height is zero or negative, which also avoids dividing
        // by zero.
        if (height > 0) {
            // Example: ascent -16, descent 4 and lineHeight 29.2 give ceil 30, descent
            // ceil(30/20*4)=6 and ascent 6-30=-24, which is a 30 px line.
            int ceil = (int) ((float) Math.ceil((double) this.lineHeight));
            // Scale the descent to the target height and place the ascent above it.
            fontMetricsInt.ascent = (fontMetricsInt.descent = (int) Math.ceil((double) ((((float) ceil) * 1.0f) / ((float) height)) * ((double) fontMetricsInt.descent))) - ceil;
        }
    }
}
