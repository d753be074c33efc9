/*
 * Describes the pages of a sweeper as four immutable value types under one abstract base. Each
 * page fixes its image resources in its constructor, keeps text and a page mode supplied by the
 * caller, and implements equals, hashCode and toString field by field. Equality is per concrete
 * class, so pages of different kinds never compare equal even when their fields match. Deposit and
 * roundups pages take a primary mode, while welcome and final pages take a secondary one.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import com.minolia.douughapp.R;

public abstract class SweeperPage {

    /**
     * A deposit page with a fixed top image, a secondary image chosen by the caller, text, a
     * scroll-icon switch and a primary mode.
     */
    public static final class DepositSweeperPage extends SweeperPage {
        public final int imageRes;
        public final int secondaryImageRes;
        public final CharSequence title;
        public final CharSequence message;
        public final String subTitle;
        public final boolean showScrollIcon;
        public final PageMode mode;

        /**
         * Title and message arrive as String but are stored as CharSequence. A null mode fails the
         * not-null check and throws before any field is set.
         */
        public DepositSweeperPage(int secondaryImageRes, String title, String message, String subTitle, boolean showScrollIcon, PageMode.Primary mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            // Always the same resource, so imageRes never tells two deposit pages apart; only the
            // secondary image varies.
            this.imageRes = R.raw.ap_deposits_top;
            this.secondaryImageRes = secondaryImageRes;
            this.title = title;
            this.message = message;
            this.subTitle = subTitle;
            this.showScrollIcon = showScrollIcon;
            this.mode = mode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof rejects null and every other page kind, so a welcome page with matching
            // text is still not equal.
            if (!(obj instanceof DepositSweeperPage)) {
                return false;
            }
            DepositSweeperPage depositSweeperPage = (DepositSweeperPage) obj;
            if (this.imageRes != depositSweeperPage.imageRes) {
                return false;
            }
            if (this.secondaryImageRes != depositSweeperPage.secondaryImageRes) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal, so null text fields compare without
            // throwing.
            if (!Intrinsics.areEqual(this.title, depositSweeperPage.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, depositSweeperPage.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, depositSweeperPage.subTitle)) {
                return false;
            }
            if (this.showScrollIcon != depositSweeperPage.showScrollIcon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mode, depositSweeperPage.mode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Seeds the hash with both image ids. For example, ids 1 and 2 give (1 * 31 + 2) * 31
            // = 1023, and int overflow simply wraps.
            int i = ((this.imageRes * 31) + this.secondaryImageRes) * 31;
            // Passes the running value through the hash helpers for title, message and subTitle
            // with multiplier 31. It then adds 1 or 0 for the scroll icon, multiplies by 31 and
            // adds the mode hash, which cannot be null here because the constructor rejects a null
            // mode.
            return this.mode.hashCode() + ((StringHash.hash(this.subTitle, CharSequenceHash.hash(this.message, CharSequenceHash.hash(this.title, i, 31), 31), 31) + (this.showScrollIcon ? 1 : 0)) * 31);
        }

        @Override
        public final String toString() {
            // The secondary image is printed under the label imageRes2.
            return "DepositSweeperPage(imageRes=" + this.imageRes + ", imageRes2=" + this.secondaryImageRes + ", title=" + this.title + ", message=" + this.message + ", subTitle=" + this.subTitle + ", showScrollIcon=" + this.showScrollIcon + ", mode=" + this.mode + ")";
        }
    }

    /**
     * A closing page with the same fixed image as the welcome page, plus text, a secondary mode
     * and a subtitle.
     */
    public static final class FinalPage extends SweeperPage {
        public final int imageRes;
        public final CharSequence title;
        public final CharSequence message;
        public final PageMode mode;
        public final String subTitle;

        /**
         * Unlike the primary-mode pages, nothing here is null-checked, so a null mode or subTitle
         * is stored as given.
         */
        public FinalPage(String title, String message, PageMode.Secondary mode, String subTitle) {
            this.imageRes = R.raw.deposit_sweeper_welcome_to_autopilot;
            this.title = title;
            this.message = message;
            this.mode = mode;
            this.subTitle = subTitle;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinalPage)) {
                return false;
            }
            FinalPage finalPage = (FinalPage) obj;
            if (this.imageRes != finalPage.imageRes) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, finalPage.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, finalPage.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mode, finalPage.mode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, finalPage.subTitle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on subTitle and mode directly, so a page built with either one null
            // throws NullPointerException here even though equals accepts it. Otherwise the order
            // is image, title, message, mode, then subTitle.
            return this.subTitle.hashCode() + ((this.mode.hashCode() + CharSequenceHash.hash(this.message, CharSequenceHash.hash(this.title, this.imageRes * 31, 31), 31)) * 31);
        }

        @Override
        public final String toString() {
            // Builds the text with a StringBuilder and hands the subTitle and the closing
            // parenthesis to the append helper.
            return StringBuilderUtil.appendWithClose(new StringBuilder("FinalPage(imageRes=").append(this.imageRes).append(", title=").append(this.title).append(", message=").append(this.message).append(", mode=").append(this.mode).append(", subTitle="), this.subTitle, ')');
        }
    }

    /**
     * A roundups page with two fixed images, text and a primary mode; it has no scroll-icon
     * switch.
     */
    public static final class RoundupsPage extends SweeperPage {
        public final int topImageRes;
        public final int bottomImageRes;
        public final CharSequence title;
        public final CharSequence message;
        public final String subTitle;
        public final PageMode mode;

        /**
         * A null mode throws at the not-null check. The image ids are constants, so only text and
         * mode vary between instances.
         */
        public RoundupsPage(String title, String message, String subTitle, PageMode.Primary mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            this.topImageRes = R.raw.roundup_saving_top;
            this.bottomImageRes = R.raw.roundup_saving_bottom;
            this.title = title;
            this.message = message;
            this.subTitle = subTitle;
            this.mode = mode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RoundupsPage)) {
                return false;
            }
            RoundupsPage roundupsPage = (RoundupsPage) obj;
            // Both image comparisons pass between any two roundups pages, since the constructor
            // assigns constants.
            if (this.topImageRes != roundupsPage.topImageRes) {
                return false;
            }
            if (this.bottomImageRes != roundupsPage.bottomImageRes) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, roundupsPage.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, roundupsPage.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, roundupsPage.subTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mode, roundupsPage.mode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Seeded from both image ids as in the deposit page; for example, ids 1 and 2 give
            // 1023.
            int i = ((this.topImageRes * 31) + this.bottomImageRes) * 31;
            // Unlike the deposit page, the mode hash is added without a final multiply by 31.
            return this.mode.hashCode() + StringHash.hash(this.subTitle, CharSequenceHash.hash(this.message, CharSequenceHash.hash(this.title, i, 31), 31), 31);
        }

        @Override
        public final String toString() {
            // Top and bottom images print under the labels imageRes and imageRes2, and a null
            // title or message prints as null.
            return "RoundupsPage(imageRes=" + this.topImageRes + ", imageRes2=" + this.bottomImageRes + ", title=" + ((Object) this.title) + ", message=" + ((Object) this.message) + ", subTitle=" + this.subTitle + ", mode=" + this.mode + ')';
        }
    }

    /**
     * A welcome page that shares the final page's image resource and field layout; equality still
     * differs because equals checks for WelcomePage.
     */
    public static final class WelcomePage extends SweeperPage {
        public final int imageRes;
        public final CharSequence title;
        public final CharSequence message;
        public final PageMode mode;
        public final String subTitle;

        /**
         * No null checks are made, so null text, mode or subTitle is stored as given.
         */
        public WelcomePage(String title, String message, PageMode.Secondary mode, String subTitle) {
            this.imageRes = R.raw.deposit_sweeper_welcome_to_autopilot;
            this.title = title;
            this.message = message;
            this.mode = mode;
            this.subTitle = subTitle;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WelcomePage)) {
                return false;
            }
            WelcomePage welcomePage = (WelcomePage) obj;
            if (this.imageRes != welcomePage.imageRes) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, welcomePage.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, welcomePage.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mode, welcomePage.mode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, welcomePage.subTitle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Same combining order as the final page, and it likewise throws NullPointerException
            // when subTitle or mode is null.
            return this.subTitle.hashCode() + ((this.mode.hashCode() + CharSequenceHash.hash(this.message, CharSequenceHash.hash(this.title, this.imageRes * 31, 31), 31)) * 31);
        }

        @Override
        public final String toString() {
            // Output matches the final page's format apart from the class name.
            return StringBuilderUtil.appendWithClose(new StringBuilder("WelcomePage(imageRes=").append(this.imageRes).append(", title=").append(this.title).append(", message=").append(this.message).append(", mode=").append(this.mode).append(", subTitle="), this.subTitle, ')');
        }
    }

}
