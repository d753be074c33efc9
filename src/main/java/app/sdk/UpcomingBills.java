/*
 * Holds the upcoming-bills page content: a total text, a list of DayItem and a list of BillItem,
 * all of which take part in equals, hashCode and toString. The nested classes are value holders
 * whose equals compares each field with Intrinsics.areEqual, so lists of them compare element by
 * element. The required texts reject null at construction, while BillItem.date and both lists are
 * accepted as given.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/** Bills upcoming content */
public final class UpcomingBills extends InsightReportViewerPage {

    public final CharSequence totalBillsPaidText;
    public final List<DayItem> days;
    public final List<BillItem> bills;

    /**
     * days and bills are not null-checked here, but hashCode calls bills.hashCode() and passes
     * days on, so hashCode needs both to be non-null.
     */
    public UpcomingBills(CharSequence totalBillsPaidText, ArrayList<DayItem> days, ArrayList<BillItem> bills) {
        super();
        Intrinsics.checkNotNullParameter(totalBillsPaidText, "totalBillsPaidText");
        this.totalBillsPaidText = totalBillsPaidText;
        this.days = days;
        this.bills = bills;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpcomingBills)) {
            return false;
        }
        UpcomingBills other = (UpcomingBills) obj;
        CharSequence otherTotalBillsPaidText = other.totalBillsPaidText;
        // The lists compare under List.equals: same size and pairwise equal elements in the same
        // order, so reordered days make two pages unequal.
        return Intrinsics.areEqual(this.totalBillsPaidText, otherTotalBillsPaidText)
                && Intrinsics.areEqual(this.days, other.days)
                && Intrinsics.areEqual(this.bills, other.bills);
    }

    @Override
    public final int hashCode() {
        return this.bills.hashCode()
                + ProviderUtils.hash(
                        this.days, (this.totalBillsPaidText.hashCode() * 31), 31);
    }

    @Override
    public final String toString() {
        // The output is labelled BillsUpcoming rather than with the class name.
        StringBuilder builder = new StringBuilder("BillsUpcoming(totalBillsPaidText=");
        builder.append((Object) this.totalBillsPaidText)
                .append(", days=")
                .append(this.days)
                .append(", bills=");
        return StringBuilders.appendAndClose(builder, this.bills, ')');
    }

    /** Generic bill item content */
    public static final class BillItem {
        public final CharSequence name;
        public final CharSequence date;
        public final CharSequence amount;

        /**
         * Takes name and date as String but stores them as CharSequence. name and amount must be
         * non-null, while date may be null.
         */
        public BillItem(String name, String date, CharSequence amount) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(amount, "amount");
            this.name = name;
            this.date = date;
            this.amount = amount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BillItem)) {
                return false;
            }
            BillItem other = (BillItem) obj;
            CharSequence otherName = other.name;
            // A String name compared with a non-String CharSequence holding the same characters
            // gives false, because String.equals only matches Strings.
            return Intrinsics.areEqual(this.name, otherName)
                    && Intrinsics.areEqual(this.date, other.date)
                    && Intrinsics.areEqual(this.amount, other.amount);
        }

        /**
         * date goes through HashCombiner.combine, since it is the only field that may be null.
         */
        @Override
        public final int hashCode() {
            return this.amount.hashCode()
                    + HashCombiner.combine(
                            this.date, (this.name.hashCode() * 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("BillItem(name=");
            builder.append((Object) this.name)
                    .append(", date=")
                    .append((Object) this.date)
                    .append(", amount=");
            return StringBuilders.appendAndClose(builder, this.amount, ')');
        }
    }

    /** Day tray item content */
    public static final class DayItem {
        public final CharSequence displayText;
        public final boolean hasBill;

        /**
         * displayText must be non-null; hasBill supplies the last term of the hash.
         */
        public DayItem(String displayText, boolean hasBill) {
            Intrinsics.checkNotNullParameter(displayText, "displayText");
            this.displayText = displayText;
            this.hasBill = hasBill;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DayItem)) {
                return false;
            }
            DayItem other = (DayItem) obj;
            CharSequence otherDisplayText = other.displayText;
            return Intrinsics.areEqual(this.displayText, otherDisplayText)
                    && this.hasBill == other.hasBill;
        }

        @Override
        public final int hashCode() {
            // A displayText hashing to 10 gives 10*31+1 = 311 with hasBill true and 310 with
            // hasBill false.
            return (this.displayText.hashCode() * 31)
                    + (this.hasBill ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("DayItem(displayText=");
            builder.append((Object) this.displayText)
                    .append(", hasBill=");
            return StringBuilders.appendAndClose(builder, this.hasBill, ')');
        }
    }
}
