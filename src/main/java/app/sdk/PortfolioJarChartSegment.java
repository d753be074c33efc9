/*
 * Value object for one segment of a portfolio jar chart, made of a name, an optional allocation
 * text, a percentage and a color. The constructor rejects a null name, but allocationText may be
 * null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioJarChartSegment {
    public final CharSequence allocationText;
    public final int color;
    public final CharSequence name;
    public final float percentage;

    public PortfolioJarChartSegment(String name, String allocationText, float percentage, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.allocationText = allocationText;
        this.percentage = percentage;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortfolioJarChartSegment)) {
            return false;
        }
        PortfolioJarChartSegment portfolioJarChartSegment = (PortfolioJarChartSegment) obj;
        // Percentages are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 count
        // as different.
        return Intrinsics.areEqual(this.name, portfolioJarChartSegment.name) && Intrinsics.areEqual(this.allocationText, portfolioJarChartSegment.allocationText) && Float.compare(this.percentage, portfolioJarChartSegment.percentage) == 0 && this.color == portfolioJarChartSegment.color;
    }

    @Override
    public final int hashCode() {
        // Starts from the name hash times 31, then folds in allocationText and percentage through
        // HashCombiner.combine with factor 31, and adds the color last.
        return HashCombiner.combine(this.percentage, HashCombiner.combine(this.allocationText, this.name.hashCode() * 31, 31), 31) + this.color;
    }

    @Override
    public final String toString() {
        return "PortfolioJarChartSegment(name=" + ((Object) this.name) + ", allocationText=" + ((Object) this.allocationText) + ", percentage=" + this.percentage + ", color=" + this.color + ')';
    }
}
