/*
 * Null-checked helpers for single-line BoringLayout text. One measures text into boring metrics,
 * and the other builds a BoringLayout from such metrics.
 */
package app.sdk;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayouts {
    public static final BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        // Width, spacing multiplier and extra, include-pad flag, truncation mode and ellipsis
        // width go straight to the framework constructor. truncateAt is the only reference
        // argument left unchecked.
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2);
    }

    public static final BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        Intrinsics.checkNotNullParameter(textDirectionHeuristic, "textDir");
        // Text that textDir judges right-to-left over its whole length is never treated as boring,
        // so null comes back.
        if (textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length())) {
            return null;
        }
        // isBoring returns null when the text can't be laid out as one plain line. Passing null
        // metrics lets it allocate new ones.
        return BoringLayout.isBoring(charSequence, textPaint, null);
    }
}
