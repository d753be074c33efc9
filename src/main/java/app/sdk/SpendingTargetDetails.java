/*
 * Immutable value holders for a report page listing spending targets. The outer class holds the
 * target list. Each nested record holds one target's name, summary, amount, image URL and
 * percentage. equals, hashCode and toString are all derived from these fields, and the outer
 * equality defers to the list's element-wise comparison.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingTargetDetails extends InsightReportViewerPage {

    public final List<SpendingTargetInfo> targets;

    public SpendingTargetDetails(final ArrayList targets) {
        // The list is stored as given, so later changes by the caller show up in equals and
        // hashCode.
        this.targets = targets;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpendingTargetDetails)) {
            return false;
        }
        final SpendingTargetDetails that = (SpendingTargetDetails) other;
        // Intrinsics.areEqual is null-safe and defers to List.equals, which compares
        // SpendingTargetInfo elements in order.
        if (!Intrinsics.areEqual(this.targets, that.targets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.targets.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SpendingTargetDetails(targets=");
        return StringBuilders.appendAndClose(sb, this.targets, ')');
    }

    public static final class SpendingTargetInfo {

        public final CharSequence amount;
        public final String imageUrl;
        public final CharSequence name;
        public final float percentage;
        public final CharSequence summary;

        /**
         * summary is the only text field not passed to Intrinsics.checkNotNullParameter.
         */
        public SpendingTargetInfo(final String name, final String summary, final CharSequence amount, final String imageUrl, final float percentage) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            this.name = name;
            this.summary = summary;
            this.amount = amount;
            this.imageUrl = imageUrl;
            this.percentage = percentage;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SpendingTargetInfo)) {
                return false;
            }
            final SpendingTargetInfo that = (SpendingTargetInfo) other;
            final CharSequence charSequence = that.name;
            if (!Intrinsics.areEqual(this.name, charSequence)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.summary, that.summary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, that.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
                return false;
            }
            // Float.compare is used instead of ==, so NaN equals NaN while 0.0f and -0.0f differ.
            // Comparing 0.0f with -0.0f returns 1, so those two records are unequal.
            return Float.compare(this.percentage, that.percentage) == 0;
        }

        @Override
        public final int hashCode() {
            // The name hash is multiplied by 31. HashCombiner.combine then folds in summary, then
            // amount, then imageUrl, each time with the running value and 31. Finally the
            // percentage bits are added. floatToIntBits tells the same floats apart as
            // Float.compare does, so hashCode stays consistent with equals.
            final int i = this.name.hashCode() * 31;
            return Float.floatToIntBits(this.percentage) + HashCombiner.combine(this.imageUrl, HashCombiner.combine(this.amount, HashCombiner.combine(this.summary, i, 31), 31), 31);
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder("SpendingTargetInfo(name=");
            sb.append(this.name);
            sb.append(", summary=");
            sb.append(this.summary);
            sb.append(", amount=");
            sb.append(this.amount);
            sb.append(", imageUrl=");
            sb.append(this.imageUrl);
            sb.append(", percentage=");
            return StringBuilders.appendAndClose(sb, this.percentage, ')');
        }
    }
}
