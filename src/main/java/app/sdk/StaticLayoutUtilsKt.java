/*
 * Small helpers over Android's StaticLayout: one reads whether fallback line spacing is on for a
 * built layout, the other applies a line-break style and a word-break style to a layout builder.
 */
package app.sdk;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;
import kotlin.jvm.internal.Intrinsics;

public final class StaticLayoutUtilsKt {
    public static final boolean isFallbackLineSpacing(StaticLayout staticLayout) {
        Intrinsics.checkNotNullParameter(staticLayout, "layout");
        return staticLayout.isFallbackLineSpacingEnabled();
    }

    public static final void setLineBreak(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Both style ints go straight into a new LineBreakConfig, which is then applied through
        // LayoutBuilderCompat and not on the builder directly.
        LineBreakConfig lineBreakConfigBuild = LineBreakConfigFactory.createBuilder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build();
        Intrinsics.checkNotNullExpressionValue(lineBreakConfigBuild, "Builder()\n              …\n                .build()");
        LayoutBuilderCompat.setLineBreakConfig(builder, lineBreakConfigBuild);
    }
}
