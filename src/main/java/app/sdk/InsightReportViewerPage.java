/*
 * Page models for the insights report viewer. The abstract base holds no state. CoverPage carries
 * a title, a subtitle and a backgroundLottie int. SpendingCategoryBreakdown carries a list of
 * CategoryItem rows. Each concrete class implements value equality, hashing and toString over all
 * of its fields, so two pages built from the same content compare equal.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the insights report viewer's pages (cover, spending breakdown and the report pages). Callers tell them apart by
 * subclass.
 */
public abstract class InsightReportViewerPage {

    public static final class CoverPage extends InsightReportViewerPage {
        public final CharSequence title;
        public final CharSequence subtitle;
        public final int backgroundLottie;

        /**
         * Only subtitle is null-checked here. Title and subtitle arrive as Strings, so the
         * CharSequence fields hold Strings and equals compares their text.
         */
        public CoverPage(int backgroundLottie, String title, String subtitle) {
            super();
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.title = title;
            this.subtitle = subtitle;
            this.backgroundLottie = backgroundLottie;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CoverPage)) {
                return false;
            }
            CoverPage coverPage = (CoverPage) other;
            // All three fields take part in equality, so pages that differ only in
            // backgroundLottie are not equal.
            return Intrinsics.areEqual(this.title, coverPage.title)
                && Intrinsics.areEqual(this.subtitle, coverPage.subtitle)
                && this.backgroundLottie == coverPage.backgroundLottie;
        }

        @Override
        public final int hashCode() {
            // Combines the fields in the same order as equals: title times 31, then subtitle
            // through HashCombiner, then backgroundLottie added last.
            int result = this.title.hashCode() * 31;
            result = HashCombiner.combine(this.subtitle, result, 31);
            return this.backgroundLottie + result;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("CoverPage(title=").append((Object) this.title)
                    .append(", subtitle=").append((Object) this.subtitle).append(", backgroundLottie="),
                    this.backgroundLottie, ')');
        }
    }

    /**
     * Page listing spending categories in the order given by the caller.
     */
    public static final class SpendingCategoryBreakdown extends InsightReportViewerPage {
        public final List<CategoryItem> items;

        /**
         * Stores the caller's list itself with no copy. Later changes to that list show up in
         * items and shift equals and hashCode.
         */
        public SpendingCategoryBreakdown(ArrayList list) {
            this.items = list;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SpendingCategoryBreakdown)) {
                return false;
            }
            return Intrinsics.areEqual(this.items, ((SpendingCategoryBreakdown) other).items);
        }

        @Override
        public final int hashCode() {
            // Delegates to List.hashCode, which depends on element order and on each
            // CategoryItem's hashCode.
            return this.items.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("SpendingCategoryBreakdown(items="), this.items, ')');
        }

        /**
         * One row of the breakdown, holding an icon URL, a name and a preformatted amount text.
         * The constructor rejects null for all three.
         */
        public static final class CategoryItem {
            public final String iconUrl;
            public final CharSequence name;
            public final CharSequence amountText;

            /**
             * Unlike name, amountText stays a caller-supplied CharSequence. Its equality and hash
             * therefore come from whatever implementation is passed in.
             */
            public CategoryItem(String iconUrl, String name, CharSequence amountText) {
                Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(amountText, "amountText");
                this.iconUrl = iconUrl;
                this.name = name;
                this.amountText = amountText;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof CategoryItem)) {
                    return false;
                }
                CategoryItem categoryItem = (CategoryItem) other;
                return Intrinsics.areEqual(this.iconUrl, categoryItem.iconUrl)
                    && Intrinsics.areEqual(this.name, categoryItem.name)
                    && Intrinsics.areEqual(this.amountText, categoryItem.amountText);
            }

            @Override
            public final int hashCode() {
                // Mixes iconUrl, then name, then amountText, the same order equals uses. This
                // keeps equal items hashing alike.
                int result = this.iconUrl.hashCode() * 31;
                result = HashCombiner.combine(this.name, result, 31);
                return this.amountText.hashCode() + result;
            }

            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(new StringBuilder("CategoryItem(iconUrl=").append(this.iconUrl)
                        .append(", name=").append((Object) this.name).append(", amountText="), this.amountText, ')');
            }
        }
    }
}
